/*
 * Runs the Alipay client's blocking pay call on a new thread and posts its answer string to the
 * caller's handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.AlixPayClient;

/** Pays an order through the Alipay client off the main thread; its answer goes to the handler as message what. */
public final class PayRecorder {
	public boolean record(final String orderInfo, final Handler handler, final int what, Activity activity) {
		new Thread() {
			public void run() {
				handler.obtainMessage(what, AlixPayClient.pay(orderInfo)).sendToTarget();
			}
		}.start();
		// Returns at once; the payment outcome arrives only through the handler message.
		return true;
	}
}
