package unnamed;

import android.content.DialogInterface;

/**
 * Cancel in the user info dialogs: the screen stays open, its result RESULT_CANCELED (0).
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	private LoginLogoutClickListener owner;

	LogoutCancelListener(LoginLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.setResult(0);
	}
}
