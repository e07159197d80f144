package cn.ralrotra.client2184077.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import unnamed.ActionItem;
import unnamed.ActionMenu;
import unnamed.AppConfig;
import unnamed.FullListAdapter;
import unnamed.HttpClient;
import unnamed.ShareResult;

/**
 * A paged list: the page's "url" with the item's SourceID and Page=1, 2, ...; a load-more row
 * loads the next page and is gone after the last one.
 */
public class CListFullView extends LinearLayout {
	private final BaseActivity activity;
	private final String url;
	private final FullListAdapter adapter;
	private int page = 1;
	private int pageCount = 1;
	private boolean loadMoreEnabled = false;
	private final Runnable loadRunnable = new Runnable() {
		public void run() {
			final int loading = page;
			ArrayList rows = null;
			int count = pageCount;
			String error = null;
			try {
				JSONObject o = loadPage(activity, url, loading);
				rows = rowsOf(o);
				count = o.optInt("pageCount", 1);
			} catch (Exception e) {
				error = e.getMessage();
			}
			final ArrayList loaded = rows;
			final int loadedCount = count;
			final String message = error;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (loaded != null) {
						adapter.addAll(loaded);
						pageCount = loadedCount;
					} else {
						page = loading - 1 > 0 ? loading - 1 : 1;
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					}
					setLoadMoreEnabled(CListFullView.this, true);
				}
			});
		}
	};

	public CListFullView(BaseActivity baseActivity, ActionItem item, ShareResult result) {
		super(baseActivity);
		activity = baseActivity;
		url = listUrl(baseActivity, item, result);
		inflate(baseActivity, R.layout.list_full, this);
		adapter = new FullListAdapter(this, baseActivity);
		((ListView) findViewById(R.id.list_full_list)).setAdapter(adapter);
		new Thread(loadRunnable).start();
	}

	/** The list's address: the page data's "url" with the item's SourceID. */
	public static String listUrl(Context context, ActionItem item, ShareResult result) {
		String url = "";
		try {
			url = result.page().optString("url");
		} catch (Exception e) {
		}
		return AppConfig.getServerUrl(context, "") + url + (url.indexOf('?') < 0 ? "?" : "&") + "SourceID=" + item.sourceId;
	}

	/** One page of a list; throws with the server's message when it refuses. */
	public static JSONObject loadPage(Context context, String url, int page) throws Exception {
		JSONObject o = new JSONObject(HttpClient.request(context, url + "&Page=" + page + AppConfig.getCommonParams(context), 0, false, true));
		ActionMenu status = new ActionMenu(o.optJSONObject("status"));
		if (!status.success)
			throw new Exception(status.message);
		return o;
	}

	/** A page's rows as JSON objects (action items with their detail and location). */
	public static ArrayList rowsOf(JSONObject o) throws Exception {
		ArrayList rows = new ArrayList();
		JSONArray a = o.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			rows.add(a.getJSONObject(i));
		return rows;
	}

	/** Whether the load-more row takes clicks (not while a page loads). */
	public static boolean setLoadMoreEnabled(CListFullView view, boolean enabled) {
		view.loadMoreEnabled = enabled;
		view.adapter.notifyDataSetChanged();
		return enabled;
	}

	public static boolean isLoadMoreEnabled(CListFullView view) {
		return view.loadMoreEnabled;
	}

	/** Whether the load-more row shows: while loading, or while pages are left. */
	public static boolean hasMoreRow(CListFullView view) {
		return !view.loadMoreEnabled || view.page < view.pageCount;
	}

	public static int nextPage(CListFullView view) {
		return ++view.page;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadRunnable;
	}
}
