/*
 * Cancel button of ResultRunnable's alert. It dismisses the alert, then finishes the host activity
 * only when that activity is an AlertDialogActivity; any other activity stays open.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.component.AlertDialogActivity;

/** Cancel of ResultRunnable's alert: closes the alert, and the AlertDialogActivity that it sits on. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	private ResultRunnable owner;

	DialogCancelListener(ResultRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (ResultRunnable.getActivity(owner) instanceof AlertDialogActivity)
			ResultRunnable.getActivity(owner).finish();
	}
}
