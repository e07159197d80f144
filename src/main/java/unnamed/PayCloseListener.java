/*
 * Dialog button listener that closes the PayTask's payment screen, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class PayCloseListener implements DialogInterface.OnClickListener {
	private final PayTask task;

	public PayCloseListener(PayTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
