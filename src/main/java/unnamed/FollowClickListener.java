package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

/**
 * Follow/unfollow: sends the action's URL to the server, which answers with the person again; the
 * page is bound anew from that answer (button state and counts).
 */
final class FollowClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonAction action;

	FollowClickListener(PersonDetailBinder binder, PersonAction action) {
		this.binder = binder;
		this.action = action;
	}

	public final void onClick(View view) {
		View parent = view;
		while (!(parent instanceof PersonDetailPageView))
			parent = (View) parent.getParent();
		final PersonDetailPageView pageView = (PersonDetailPageView) parent;
		final BaseActivity activity = binder.activity;
		view.setEnabled(false);
		PersonDetailPageView.getProgressDialog(pageView).show();
		new Thread(new Runnable() {
			public void run() {
				Runnable next;
				try {
					PersonDetail detail = new PersonDetail(HttpClient.request(activity,
							AppConfig.getServerUrl(activity, "") + action.url + AppConfig.getCommonParams(activity), 0, false, true));
					next = detail.menu.success ? new PersonDetailBinder(pageView, detail, activity) : null;
				} catch (Exception e) {
					AppLog.log("FollowClickListener", "follow failed: " + e);
					next = null;
				}
				final Runnable bind = next;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						PersonDetailPageView.getProgressDialog(pageView).dismiss();
						PersonDetailPageView.getFollowButton(pageView).setEnabled(true);
						if (bind != null)
							bind.run();
					}
				});
			}
		}).start();
	}
}
