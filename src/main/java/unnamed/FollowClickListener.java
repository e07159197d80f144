/*
 * On click, it climbs from the tapped view to the enclosing PersonDetailPageView, shows that
 * page's progress dialog and requests the follow action's URL on a new thread. Back on the UI
 * thread, it dismisses the dialog. When the reply parsed and its menu reports success, it rebinds
 * the page with a new PersonDetailBinder; on any failure the page is left as it was.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

/** Follow/unfollow: the server toggles and answers with the person, who is bound anew. */
final class FollowClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonAction action;

	FollowClickListener(PersonDetailBinder binder, PersonAction action) {
		this.binder = binder;
		this.action = action;
	}

	public final void onClick(View view) {
		View page = view;
		// The clicked view must sit inside a PersonDetailPageView, because the loop climbs parents
		// until it meets one.
		while (!(page instanceof PersonDetailPageView))
			page = (View) page.getParent();
		final PersonDetailPageView pageView = (PersonDetailPageView) page;
		final BaseActivity activity = binder.activity;
		PersonDetailPageView.getProgressDialog(pageView).show();
		new Thread() {
			public void run() {
				PersonDetail detail = null;
				try {
					// action.url is appended directly to the server base and must already contain
					// a "?", since the common params begin with "&".
					detail = new PersonDetail(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + action.url
							+ AppConfig.getCommonParams(activity), 0, false, true));
				} catch (Exception e) {
					AppLog.log("FollowClickListener", e.toString());
				}
				// A final copy lets the UI runnable see the result, which stays null when the
				// request or parse threw.
				final PersonDetail loaded = detail;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						PersonDetailPageView.getProgressDialog(pageView).dismiss();
						if (loaded != null && loaded.menu.success)
							new PersonDetailBinder(pageView, loaded, activity).run();
					}
				});
			}
		}.start();
	}
}
