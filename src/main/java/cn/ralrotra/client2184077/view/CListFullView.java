/*
 * Shows a server list one page at a time. The constructor builds the list URL and starts
 * loadRunnable, which fetches the page numbered by page off the main thread and appends its rows
 * on the UI thread. page, pageCount and loadMoreEnabled are exposed through static accessors.
 * listUrl, loadPage and rowsOf are static, so the map view reuses them.
 */
package cn.ralrotra.client2184077.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionMenu;
import unnamed.AppConfig;
import unnamed.FullListAdapter;
import unnamed.HttpClient;
import unnamed.ActionResult;

/** A paged list: the page's "url" with the item's SourceID and Page=1, 2, ... and a load-more row. */
public class CListFullView extends ListView {
	private final FullListAdapter adapter;
	private final String url;
	private int page = 1;
	private int pageCount = 1;
	private boolean loadMoreEnabled;
	private final Runnable loadRunnable = new Runnable() {
		public void run() {
			// The page is captured before the fetch, so a failure can step back from the page that
			// was tried.
			final int loading = page;
			ArrayList rows = null;
			int count = 1;
			String error = null;
			try {
				JSONObject o = loadPage(getContext(), url, loading);
				rows = rowsOf(o);
				count = o.optInt("pageCount", 1);
			} catch (Exception e) {
				error = e.getMessage();
			}
			final ArrayList loaded = rows;
			final int loadedCount = count;
			final String message = error;
			((Activity) getContext()).runOnUiThread(new Runnable() {
				public void run() {
					if (loaded != null) {
						adapter.addAll(loaded);
						pageCount = loadedCount;
					} else {
						// On failure, page drops back by one but never below 1, so the next load
						// asks for the same page again. For example, a failed page 3 sets page to
						// 2.
						page = Math.max(1, loading - 1);
						Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
					}
					// Re-enabled on both outcomes; this also notifies the adapter, so the
					// load-more row updates.
					setLoadMoreEnabled(CListFullView.this, true);
				}
			});
		}
	};

	public CListFullView(BaseActivity activity, ActionItem item, ActionResult result) {
		super(activity);
		url = listUrl(activity, item, result);
		adapter = new FullListAdapter(this, activity);
		setAdapter(adapter);
		// The first page starts loading at once. loadMoreEnabled stays false until it returns, so
		// hasMoreRow is true in the meantime.
		new Thread(loadRunnable).start();
	}

	/** The page data's "url" with the item's SourceID. */
	public static String listUrl(Context context, ActionItem item, ActionResult result) {
		String url = "";
		try {
			// Any failure while reading the page data leaves the url empty, so only the server URL
			// and SourceID remain.
			url = result.page().optString("url");
		} catch (Exception e) {
		}
		// Joins with "?" or "&" depending on whether the url already has a query. For example,
		// "/l?t=1" with source 7 gives "/l?t=1&SourceID=7". SourceID is not encoded.
		return AppConfig.getServerUrl(context, "") + url + (url.indexOf('?') < 0 ? "?" : "&") + "SourceID=" + item.sourceId;
	}

	/** One page of a list; throws with the server's message when it refuses. */
	public static JSONObject loadPage(Context context, String url, int page) throws Exception {
		// Page and the common params always follow with "&", which relies on listUrl having opened
		// the query.
		JSONObject o = new JSONObject(HttpClient.request(context, url + "&Page=" + page + AppConfig.getCommonParams(context), 0, false, true));
		ActionMenu status = new ActionMenu(o.optJSONObject("status"));
		if (!status.success)
			throw new Exception(status.message);
		return o;
	}

	/** A page's rows: action items with their detail and location. */
	public static ArrayList rowsOf(JSONObject o) throws Exception {
		ArrayList rows = new ArrayList();
		JSONArray a = o.getJSONArray("items");
		for (int i = 0; i < a.length(); i++)
			rows.add(a.getJSONObject(i));
		return rows;
	}

	/** Whether the load-more row takes clicks (not while a page loads). */
	public static void setLoadMoreEnabled(CListFullView view, boolean enabled) {
		view.loadMoreEnabled = enabled;
		view.adapter.notifyDataSetChanged();
	}

	public static boolean isLoadMoreEnabled(CListFullView view) {
		return view.loadMoreEnabled;
	}

	/** The load-more row shows while loading and while pages are left. */
	public static boolean hasMoreRow(CListFullView view) {
		// For example, with no load running, page 2 of 3 shows the row and page 3 of 3 hides it.
		return !view.loadMoreEnabled || view.page < view.pageCount;
	}

	public static void nextPage(CListFullView view) {
		view.page++;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadRunnable;
	}
}
