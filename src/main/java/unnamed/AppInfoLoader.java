/*
 * Runs on a worker thread. It builds the Define URL from the server base and the common params,
 * using substring(1) to drop their leading "&" because they open the query. A status that is not
 * success is raised as an exception, so both network and server failures post LoadFailedHandler.
 * The loading flag is cleared in every case.
 */
package unnamed;

import cn.ralrotra.client2184077.main;

/** Loads the app definition off the UI thread; main shows it, or the retry dialog when it fails. */
public final class AppInfoLoader implements Runnable {
	final main owner;

	public AppInfoLoader(main owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			String url = AppConfig.getServerUrl(owner, "") + "/app/Define." + AppConfig.pageExtension + "?"
					+ AppConfig.getCommonParams(owner).substring(1);
			final AppInfo info = new AppInfo(HttpClient.request(owner, url, 0, false, true));
			if (!info.status.success)
				throw new Exception(info.status.message);
			main.getHandler(owner).post(() -> owner.showAppInfo(info));
		} catch (Exception e) {
			e.printStackTrace();
			main.getHandler(owner).post(new LoadFailedHandler(this));
		}
		main.setLoading(owner, false);
	}
}
