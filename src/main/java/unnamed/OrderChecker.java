/*
 * Builds the pay-check URL, runs the request on a new thread and blocks until that thread
 * finishes, then returns the status code from the reply.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Asks the server whether an order is paid: 0 when it is, else its code (-1 when unreachable). */
public final class OrderChecker {
	public static int check(Context context, String serverUrl, String params, String orderId, String type) {
		final String url = AppConfig.getServerUrl(context, serverUrl) + "/pay/PayCheck." + AppConfig.pageExtension + "?OrderID=" + orderId
				+ "&Type=" + type + (params == null ? AppConfig.getCommonParams(context) : params);
		// A one-element array lets the thread write the code back; it stays -1 when the request or
		// the parsing fails.
		final int[] code = { -1 };
		// The callers are on the main thread: the request runs beside it.
		Thread t = new Thread() {
			public void run() {
				try {
					code[0] = new JSONObject(HttpClient.request(null, url, 0, false, false)).getJSONObject("status").getInt("code");
				} catch (Exception e) {
					AppLog.log(e.toString());
				}
			}
		};
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			// On interrupt, the flag is restored and the current code is returned, which may still
			// be -1 because the thread can still be running.
			Thread.currentThread().interrupt();
		}
		return code[0];
	}
}
