/*
 * Runnable for a worker thread that refetches the current post's detail by its id. It then posts
 * to the view's handler, which either swaps the new detail into the page data and redraws, or
 * toasts the failure. The loading flag is set at the start and cleared only in the posted step,
 * whichever way the request went. The progress dialog is dismissed there too.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

import static cn.ralrotra.client2184077.view.WeiboDetailPageView.*;

/** Reloads the whole post and shows it again. */
public final class RefreshDetailTask implements Runnable {
	private final WeiboDetailPageView view;

	public RefreshDetailTask(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		setLoading(view, true);
		final BaseActivity activity = getActivity(view);
		DetailResult detail = null;
		String error;
		try {
			detail = new DetailResult(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/post/Detail."
					+ AppConfig.pageExtension + "?ID=" + getPageData(view).content.detail.id
					+ AppConfig.getCommonParams(activity), 0, false, true));
			// The message is read even on success, but it is shown only when the menu reports
			// failure.
			error = detail.menu.message;
		} catch (Exception e) {
			error = e.getMessage();
		}
		// A thrown request and a reply whose menu is unsuccessful both end up as null here, so the
		// UI step shows the message instead.
		final DetailResult loaded = detail != null && detail.menu.success ? detail : null;
		final String message = error;
		getPostHandler(view).post(new Runnable() {
			public void run() {
				if (loaded != null) {
					getPageData(view).content.detail = loaded;
					// The repost and comment page counters are both set to 2 for the freshly
					// loaded post.
					setRepostPage(view, 2);
					setCommentPage(view, 2);
					postDetail(view, activity, loaded);
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
				getProgressDialog(view).dismiss();
				setLoading(view, false);
			}
		});
	}
}
