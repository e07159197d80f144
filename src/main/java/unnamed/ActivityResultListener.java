/*
 * Reloads the post page when an activity it opened returns. Only request code 60234 starts the
 * view's refresh task on a new thread; the result code and data are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/** Told by BaseActivity of results: an action opened from the post page came back, so the post refreshes. */
public final class ActivityResultListener {
	private WeiboDetailPageView view;

	public ActivityResultListener(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			// A new thread is started for each matching result. Any other request code leaves the
			// page as it is.
			new Thread(WeiboDetailPageView.getRefreshTask(view)).start();
		}
	}
}
