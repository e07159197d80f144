package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.ralrotra.client2184077.PaylistActivity;
import cn.ralrotra.client2184077.R;

/**
 * Checks the order again: paid returns the settings' result code and closes the page.
 */
public final class PayRetryListener implements DialogInterface.OnClickListener {
	private final PayTask task;

	public PayRetryListener(PayTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		PaylistActivity activity = task.activity;
		if (OrderChecker.check(activity, null, null, PaylistActivity.getState(activity).orderId, "00") == 0) {
			activity.setResult(activity.settings.resultCode);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.pay_not_paid, Toast.LENGTH_SHORT).show();
		}
	}
}
