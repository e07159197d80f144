/*
 * Shows the outcome of an action on the given activity. When the ActionMenu has actions, it starts
 * AlertDialogActivity for a result with the menu's return code, its status, the first action item
 * and that item's UI control. Otherwise it shows a plain alert with the message and a cancel
 * button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultRunnable implements Runnable {
	ResultRunnable(ActionMenu info, Activity activity, String message) {
		this.info = info;
		this.activity = activity;
		this.message = message;
	}

	private Activity activity;
	private ActionMenu info;
	private String message;

	/**
	 * Static accessor that gives other classes in the package the runnable's private activity.
	 */
	static Activity getActivity(ResultRunnable runnable) {
		return runnable.activity;
	}

	@Override
	public final void run() {
		// A null menu, a null list and an empty list all fall through to the plain alert.
		if (info != null && info.actions != null && info.actions.size() > 0) {
			Intent intent = new Intent(this.activity, AlertDialogActivity.class);
			intent.putExtra("ReturnCode", info.returnCode);
			intent.putExtra("Status", info.status);
			intent.putExtra("UIControl",
					((ActionItem) info.actions.get(0)).uiControl);
			// The cast fails at run time unless the first item is Serializable.
			intent.putExtra("ActionItem",
					(Serializable) info.actions.get(0));
			this.activity.startActivityForResult(
					intent, 60234);
		} else {
			new AlertDialog.Builder(this.activity)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.alert_title)
					.setMessage(this.message)
					.setNegativeButton(R.string.cancel, new DialogCancelListener(this)).show();
		}
	}
}
