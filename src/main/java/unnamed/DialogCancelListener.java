package unnamed;

import android.content.DialogInterface;

/** Cancel of ResultRunnable's alert: closes the alert only. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	DialogCancelListener(ResultRunnable owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
