package unnamed;

import cn.ralrotra.client2184077.OptionListActivity;

final class UpdateCheckTask implements Runnable {
	@Override
	public final void run() {
		try {
			OptionListActivity activity = owner.adapter.activity;
			String url1 = AppConfig.getServerUrl(activity, "");
			String url2 = url1 + "/utility/Update." + AppConfig.pageExtension;
			String url3 = url2 + "?" + AppConfig.getCommonParams(activity);
			String result = HttpClient.request(activity, url3, 0, true, true);
			final UpdateInfo ui = new UpdateInfo(result);
			if (ui.header.status) {
				final String nv;
				nv = owner.adapter.activity.getString(2131165274) + "："
						+ owner.adapter.activity.getString(2131165499) + "\n"
						+ owner.adapter.activity.getString(2131165281) + "：" + ui.latestVersion + "\n"
						+ owner.adapter.activity.getString(2131165282) + "：" + ui.currentVersion;
				final String url = ui.downloadUrl;
				owner.adapter.activity.handler.post(new UpdateMessageRunnable(this, nv, url));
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
