/*
 * Reaches the activity through the owner of the logout click listener; only the result is set, and
 * nothing is logged out here.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancel: the screen stays, its result RESULT_CANCELED. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	private LoginLogoutClickListener owner;

	LogoutCancelListener(LoginLogoutClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.setResult(Activity.RESULT_CANCELED);
	}
}
