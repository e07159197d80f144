package unnamed;

import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/**
 * Loads the next page of the shown list (load state 2: reposts, otherwise comments) on its own
 * thread and appends it on the UI thread.
 */
public final class LoadDetailTask implements Runnable {
	private final WeiboDetailPageView view;

	public LoadDetailTask(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		WeiboDetailPageView.setLoading(view, true);
		final BaseActivity activity = WeiboDetailPageView.getActivity(view);
		final boolean reposts = WeiboDetailPageView.getLoadState(view) == 2;
		final int page = reposts ? WeiboDetailPageView.getRepostPage(view) : WeiboDetailPageView.getCommentPage(view);
		ArrayList rows = null;
		String error = null;
		try {
			String url = AppConfig.getServerUrl(activity, "") + (reposts ? "/post/Reposts." : "/post/Comments.")
					+ AppConfig.pageExtension + "?ID=" + WeiboDetailPageView.getPageData(view).content.detail.id
					+ "&Page=" + page + AppConfig.getCommonParams(activity);
			JSONObject o = new JSONObject(HttpClient.request(activity, url, 0, false, true));
			ActionMenu status = new ActionMenu(o.optJSONObject("status"));
			if (status.success)
				rows = DetailResult.list(o.optJSONArray("items"));
			else
				error = status.message;
		} catch (Exception e) {
			error = e.getMessage();
		}
		final ArrayList loaded = rows;
		final String message = error;
		WeiboDetailPageView.getPostHandler(view).post(new Runnable() {
			public void run() {
				if (loaded != null) {
					if (reposts) {
						WeiboDetailPageView.getRepostAdapter(view).addAll(loaded);
						WeiboDetailPageView.setRepostPage(view, page + 1);
					} else {
						WeiboDetailPageView.getCommentAdapter(view).addAll(loaded);
						WeiboDetailPageView.setCommentPage(view, page + 1);
					}
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.setLoading(view, false);
			}
		});
	}
}
