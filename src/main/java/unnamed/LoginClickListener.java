/*
 * Answers the login button of the not-logged-in dialog by opening LoginActivity with isExtends set
 * to true from the user info screen, then finishing that screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.LoginActivity;

final class LoginClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
		// Finishing after the start removes the user info screen, so going back from login does
		// not return to it.
		owner.owner.activity.finish();
	}

	private LoginLogoutClickListener owner;

	LoginClickListener(LoginLogoutClickListener owner) {
		this.owner = owner;
	}
}
