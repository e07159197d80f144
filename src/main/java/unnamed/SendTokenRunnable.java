/*
 * Registers the push token with the server when needed, then starts the background service that
 * matches the configured transport. The preferences haveSend and TSID record the last token sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2184077.CheckNewService;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.main;
import cn.ralrotra.push.TuisongService;

public final class SendTokenRunnable implements Runnable {

	private Context context;

	public SendTokenRunnable(final Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			AppLog.log("mSPUtil.getBoolean(haveSend) = " + main.getPrefs().getBoolean("haveSend"));
			AppLog.log("mSPUtil.getString(TSID) = " + main.getPrefs().getString("TSID"));
			AppLog.log("TSID = " + main.tsid);
			// The token is sent only in socket mode, and only if it was never sent or the stored
			// TSID differs from main.tsid. An unchanged token skips the request.
			if ((!main.getPrefs().getBoolean("haveSend") || !main.getPrefs().getString("TSID").equals(main.tsid))
					&& context.getString(R.string.socket_or_http).equals("socket")) {
				// send TSID to server
				AppLog.log("sendToken");
				Context context = this.context;

				String AppUrl = AppConfig.getServerUrl(context, "");
				String url = AppUrl + "/apns/Bind." + AppConfig.pageExtension + "?TOKEN=" + main.tsid
						+ AppConfig.getCommonParams(context);
				new StatusReply(HttpClient.request(context, url, 0, false, true));
				// Both preferences are written only after the request returns without throwing.
				main.getPrefs().putString("TSID", main.tsid);
				main.getPrefs().putBoolean("haveSend", true);
			}
			// The "http" setting starts CheckNewService and "socket" starts TuisongService, each
			// only if it is not already running. Any other value starts neither.
			if (context.getString(R.string.socket_or_http).equals("http")) {
				if (!main.isServiceRunning(context, "cn.ralrotra.client2184077.CheckNewService")) { // start check service
					context.startService(new Intent(context, CheckNewService.class));
				}
			}
			if (context.getString(R.string.socket_or_http).equals("socket")) {
				if (!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) { // start push service
					context.startService(new Intent(context, TuisongService.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from starting a service, clears both preferences, so
			// the next run sends the token again.
			main.getPrefs().putString("TSID", "");
			main.getPrefs().putBoolean("haveSend", false);
		}
	}

}
