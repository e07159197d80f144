/*
 * Handles the positive button of the alert dialog shown by AlertDialogActivity. A navigate dialog
 * either passes a result code back to its caller and closes, or reopens main on top of the back
 * stack. A plain dialog that carries an action hands that action to ActionDispatcher instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.component.AlertDialogActivity;
import cn.ralrotra.client2184077.main;

/**
 * 提示对话框的Click Listener。<br>
 * 在点击了确定按钮时，按对话框的类型判断后续的行为。
 */
public final class AlertDialogClickListener implements DialogInterface.OnClickListener {

	private AlertDialogActivity activity;

	public AlertDialogClickListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		if (AlertDialogActivity.isNavigateDialog(activity)) {
			// Modes 1, 2 and 6 return their own number as the result code and then reach finish
			// below. A mode not listed here sets no result and finishes.
			switch (AlertDialogActivity.getNavigateMode(activity)) {
			case 1:
				activity.setResult(1);
				break;

			case 2:
				activity.setResult(2);
				break;
			case 6:
				activity.setResult(6);
				break;
			// Modes 7 and 8 return early, so the dialog activity is not finished here. CLEAR_TOP
			// with SINGLE_TOP brings back the existing main instead of stacking a new one. Mode 8
			// also adds the RELOAD extra.
			case 7: {
				Intent intent = new Intent(activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
				return;
			}
			case 8: {
				Intent intent = new Intent(activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("RELOAD", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
				return;
			}

			}
			activity.finish();
		} else if (AlertDialogActivity.getAction(activity) != null) {
			// A non-navigate dialog with no action does nothing and stays open.
			ActionDispatcher.dispatch(activity, AlertDialogActivity.getAction(activity), null);
		}
	}
}
