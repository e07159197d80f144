/*
 * Dialog button listener that asks OrderChecker again about the screen's current order id. A zero
 * answer counts as paid; any other answer shows a not-paid toast and leaves the screen open for
 * another try.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.ralrotra.client2184077.PaylistActivity;
import cn.ralrotra.client2184077.R;

/** Checks the order again: once paid, returns the settings' result code and closes. */
public final class PayRetryListener implements DialogInterface.OnClickListener {
	private final PayTask task;

	public PayRetryListener(PayTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		PaylistActivity a = task.activity;
		// This is the same check PayResult uses, where 0 means the server has the payment.
		if (OrderChecker.check(a, null, null, PaylistActivity.getState(a).orderId, "00") == 0) {
			a.setResult(a.settings.resultCode);
			a.finish();
		} else {
			Toast.makeText(a, R.string.pay_not_paid, Toast.LENGTH_SHORT).show();
		}
	}
}
