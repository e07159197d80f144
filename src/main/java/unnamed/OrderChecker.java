package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks the server whether an order is paid: 0 when it is, otherwise the server's code (-1 when it
 * can't be asked).
 */
public final class OrderChecker {
	/** Checks orderId at the given server (null: the app's own) with the check type, e.g. "00". */
	public static int check(Context context, String serverUrl, String params, String orderId, String type) {
		return request(AppConfig.getServerUrl(context, serverUrl) + "/pay/PayCheck." + AppConfig.pageExtension + "?OrderID=" + orderId
				+ "&Type=" + type + (params == null ? AppConfig.getCommonParams(context) : params));
	}

	/** Runs the check off the calling thread and waits for it. */
	private static int request(final String url) {
		final int[] code = { -1 };
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					code[0] = new JSONObject(HttpClient.request(null, url, 0, false, false)).getJSONObject("status").getInt("code");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return code[0];
	}
}
