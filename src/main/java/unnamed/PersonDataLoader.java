/*
 * Runnable meant for a worker thread: it fetches the person page URL, parses the reply as a
 * PersonDetail and hands the UI work back with runOnUiThread. A failed status with no actions
 * becomes an exception, so the error path handles it. A failed status that still carries actions
 * skips the profile binding but still lists the actions.
 */
package unnamed;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

/** Loads the person page; the UI thread binds it, lists the reply's actions, or shows the error. */
public final class PersonDataLoader implements Runnable {
	final PersonDetailPageView pageView;
	private final String url;

	public PersonDataLoader(PersonDetailPageView pageView, String url) {
		this.pageView = pageView;
		this.url = url;
	}

	@Override
	public final void run() {
		final BaseActivity activity = PersonDetailPageView.getActivity(pageView);
		try {
			PersonDetail detail = new PersonDetail(HttpClient.request(activity, url, 0, false, true));
			// Thrown here so that the catch below dismisses the progress dialog and shows the
			// server's message.
			if (!detail.menu.success && detail.menu.items.size() == 0)
				throw new Exception(detail.menu.message);
			if (detail.menu.success)
				activity.runOnUiThread(new PersonDetailBinder(pageView, detail, activity));
			activity.runOnUiThread(new ApplyDetailDataRunnable(this, detail.menu));
		} catch (Exception e) {
			// Queued before the error dialog; runOnUiThread keeps posting order, so the progress
			// dialog is gone first.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					PersonDetailPageView.getProgressDialog(pageView).dismiss();
				}
			});
			activity.runOnUiThread(new PersonErrorDialogRunnable(this, e));
		}
	}
}
