/*
 * Holds the post page view; when its activity is destroyed, onDestroy dismisses the page's
 * progress dialog so it is not left on a destroyed window.
 */
package unnamed;

import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/** Told by BaseActivity when the post page's activity is destroyed: closes the page's progress dialog. */
public final class ActivityLifecycleListener {
	private WeiboDetailPageView view;

	public ActivityLifecycleListener(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void onDestroy() {
		WeiboDetailPageView.getProgressDialog(view).dismiss();
	}
}
