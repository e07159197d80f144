/*
 * Shows a non-cancellable alert built from intent extras: the "ReturnCode" text is the message,
 * and the OK button carries the action's name or a default label. OK and key presses go to
 * listeners that read the action and the navigate mode through the static accessors, and Cancel
 * finishes the activity. The activity finishes itself when it stops after the dialog has gone, and
 * it dismisses the dialog in onDestroy.
 */
package cn.ralrotra.client2184077.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.ralrotra.client2184077.R;

import unnamed.ActionItem;
import unnamed.AlertDialogClickListener;
import unnamed.AlertDialogKeyListener;

/** A message ("ReturnCode") with an action ("ActionItem"): OK navigates by mode ("UIControl" not 0) or runs the action. */
public class AlertDialogActivity extends Activity {
	private ActionItem action;
	private int navigateMode;
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		navigateMode = getIntent().getIntExtra("UIControl", 0);
		// No action, or an action with an empty name, gives the default label. An action named
		// "Open" gives a button labelled "Open".
		String ok = action != null && !action.name.equals("") ? action.name : getString(R.string.dialog_ok);
		dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.alert_title)
				.setMessage(getIntent().getStringExtra("ReturnCode"))
				.setPositiveButton(ok, new AlertDialogClickListener(this))
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						finish();
					}
				}).setOnKeyListener(new AlertDialogKeyListener(this)).setCancelable(false).create();
		dialog.show();
	}

	/** Once answered, the screen its action opened replaces this one. */
	@Override
	protected void onStop() {
		super.onStop();
		// While the dialog is still showing, for example when the screen only went to the
		// background, the activity stays so the dialog is there on return.
		if (!dialog.isShowing()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving its activity.
		dialog.dismiss();
		super.onDestroy();
	}

	public static boolean isNavigateDialog(AlertDialogActivity activity) {
		return activity.navigateMode != 0;
	}

	public static int getNavigateMode(AlertDialogActivity activity) {
		return activity.navigateMode;
	}

	public static ActionItem getAction(AlertDialogActivity activity) {
		return activity.action;
	}
}
