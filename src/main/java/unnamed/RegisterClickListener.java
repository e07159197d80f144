/*
 * Answers the register button of the not-logged-in dialog by opening RegActivity with isExtends
 * set to true from the user info screen, then finishing that screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.RegActivity;

final class RegisterClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
		// Finishing after the start removes the user info screen, so going back from registration
		// does not return to it.
		owner.owner.activity.finish();
	}

	private LoginLogoutClickListener owner;

	RegisterClickListener(LoginLogoutClickListener owner) {
		this.owner = owner;
	}
}
