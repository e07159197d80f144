/*
 * Shows a server result to the user. When the header carries no actions it shows a plain prompt
 * dialog with the return code. Otherwise it starts AlertDialogActivity for a result with the
 * header's return code, status and first action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.AlertDialogActivity;

import java.io.Serializable;

final class ShowResultDialogTask implements Runnable {
	@Override
	public final void run() {
		// Null and empty action lists both take the plain dialog path.
		if (result.header.actions == null || result.header.actions.size() <= 0) {
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt).setMessage(
					result.header.returnCode).setNegativeButton(R.string.menu_close, new CancelDialogClickListener(this)).show();
		} else {
			// Only the first action is passed on, as a Serializable extra, so the cast fails if
			// ActionItem does not implement Serializable.
			Intent i = new Intent(owner.activity, AlertDialogActivity.class);
			i.putExtra("ReturnCode", result.header.returnCode);
			i.putExtra("Status", result.header.status);
			i.putExtra("UIControl", ((ActionItem) result.header.actions.get(0)).uiControl);
			i.putExtra("ActionItem", (Serializable) result.header.actions.get(0));
			// The fixed request code lets the activity recognise this result when it returns.
			owner.activity.startActivityForResult(i, 60234);
		}
	}

	final ResultData result;
	final ResultPresenter owner;

	ShowResultDialogTask(ResultPresenter owner, ResultData result) {
		this.owner = owner;
		this.result = result;
	}
}
