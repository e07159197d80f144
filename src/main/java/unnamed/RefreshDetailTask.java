package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/** Reloads the whole post (its first pages) on its own thread and shows it again. */
public final class RefreshDetailTask implements Runnable {
	private final WeiboDetailPageView view;

	public RefreshDetailTask(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		WeiboDetailPageView.setLoading(view, true);
		final BaseActivity activity = WeiboDetailPageView.getActivity(view);
		DetailResult detail = null;
		String error = null;
		try {
			detail = new DetailResult(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/post/Detail."
					+ AppConfig.pageExtension + "?ID=" + WeiboDetailPageView.getPageData(view).content.detail.id
					+ AppConfig.getCommonParams(activity), 0, false, true));
			if (!detail.menu.success) {
				error = detail.menu.message;
				detail = null;
			}
		} catch (Exception e) {
			error = e.getMessage();
		}
		final DetailResult loaded = detail;
		final String message = error;
		WeiboDetailPageView.getPostHandler(view).post(new Runnable() {
			public void run() {
				if (loaded != null) {
					WeiboDetailPageView.getPageData(view).content.detail = loaded;
					WeiboDetailPageView.setRepostPage(view, 2);
					WeiboDetailPageView.setCommentPage(view, 2);
					WeiboDetailPageView.postDetail(view, activity, loaded);
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.setLoading(view, false);
			}
		});
	}
}
