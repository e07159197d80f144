/*
 * Closes the dialog and its activity when Back is pressed. It returns true for every key, so the
 * dialog consumes all key events, not only Back.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralrotra.client2184077.component.AlertDialogActivity;

/**
 * 提示对话框的Key Listener。点击Back时直接关闭对话框，并关闭Activity。
 */
public final class AlertDialogKeyListener implements DialogInterface.OnKeyListener {

	private AlertDialogActivity activity;

	public AlertDialogKeyListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			activity.finish();
		}
		return true;
	}
}
