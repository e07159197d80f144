package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.AlixPayClient;

/**
 * Hands an order to the Alipay client on a worker thread; its answer goes to the handler as message
 * "what" with the result string.
 */
public final class PayRecorder {
	public boolean record(final String orderInfo, final Handler handler, final int what, Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(what, AlixPayClient.pay(orderInfo)));
			}
		}).start();
		return true;
	}
}
