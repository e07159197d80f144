/*
 * Checks for an app update. It builds the update URL from the server address, page extension and
 * common parameters, then fetches and parses the response. It posts one of three runnables to the
 * activity's handler: one for an available update, one for a no-update answer and one for an
 * error.
 */
package unnamed;

import cn.ralrotra.client2184077.OptionListActivity;
import cn.ralrotra.client2184077.R;

final class UpdateCheckTask implements Runnable {
	@Override
	public final void run() {
		try {
			OptionListActivity activity = owner.adapter.activity;
			String url1 = AppConfig.getServerUrl(activity, "");
			// A server S with extension E gives S/utility/Update.E, followed by ? and the common
			// parameters.
			String url2 = url1 + "/utility/Update." + AppConfig.pageExtension;
			String url3 = url2 + "?" + AppConfig.getCommonParams(activity);
			String result = HttpClient.request(activity, url3, 0, true, true);
			final UpdateInfo ui = new UpdateInfo(result);
			// A true status means an update was reported; the message then lists the latest and
			// current versions on separate lines.
			if (ui.header.status) {
				final String message;
				message = owner.adapter.activity.getString(R.string.update_title) + "："
						+ owner.adapter.activity.getString(R.string.update_found) + "\n"
						+ owner.adapter.activity.getString(R.string.update_latest) + "：" + ui.latestVersion + "\n"
						+ owner.adapter.activity.getString(R.string.update_current) + "：" + ui.currentVersion;
				final String url = ui.downloadUrl;
				// Results go through the handler, so the follow-up work runs on the handler's
				// thread, not on this one.
				owner.adapter.activity.handler.post(new UpdateMessageRunnable(this, message, url));
			} else {
				owner.adapter.activity.handler.post(new UpdateInfoRunnable(this, ui));
			}
		} catch (final Exception e) {
			owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}

	final OpenUpdateListener owner;

	UpdateCheckTask(OpenUpdateListener owner) {
		this.owner = owner;
	}
}
