/*
 * Meant to run off the main thread. It marks the view as loading, then fetches one page of reposts
 * or comments for the shown post. It then posts a Runnable to the view's handler, which appends
 * the rows and advances that list's page counter, or shows a toast on failure. Both paths dismiss
 * the progress dialog and clear the loading flag, so a failed load can be tried again.
 */
package unnamed;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

import static cn.ralrotra.client2184077.view.WeiboDetailPageView.*;

/** Loads the next page of the shown list (load state 2: reposts, else comments) and appends it. */
public final class LoadDetailTask implements Runnable {
	private final WeiboDetailPageView view;

	public LoadDetailTask(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		setLoading(view, true);
		final BaseActivity activity = getActivity(view);
		final boolean reposts = getLoadState(view) == 2;
		// The page requested now is the stored counter, which moves to page + 1 only after rows
		// arrive.
		final int page = reposts ? getRepostPage(view) : getCommentPage(view);
		ArrayList rows = null;
		String error = null;
		try {
			JSONObject o = new JSONObject(HttpClient.request(activity, AppConfig.getServerUrl(activity, "")
					+ (reposts ? "/post/Reposts." : "/post/Comments.") + AppConfig.pageExtension + "?ID="
					+ getPageData(view).content.detail.id + "&Page=" + page
					+ AppConfig.getCommonParams(activity), 0, false, true));
			ActionMenu status = new ActionMenu(o.optJSONObject("status"));
			// A reply whose status is not successful leaves rows null, so the UI step treats it
			// like a network error and shows the status message.
			rows = status.success ? DetailResult.list(o.optJSONArray("items")) : null;
			error = status.message;
		} catch (Exception e) {
			error = e.getMessage();
		}
		// Copied into final locals so the posted Runnable can read them.
		final ArrayList loaded = rows;
		final String message = error;
		getPostHandler(view).post(new Runnable() {
			public void run() {
				if (loaded == null) {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				} else if (reposts) {
					getRepostAdapter(view).addAll(loaded);
					setRepostPage(view, page + 1);
				} else {
					getCommentAdapter(view).addAll(loaded);
					setCommentPage(view, page + 1);
				}
				getProgressDialog(view).dismiss();
				setLoading(view, false);
			}
		});
	}
}
