/*
 * Handles the user info button. With a login string it asks for logout confirmation; otherwise it
 * offers login, register or cancel. Each dialog button gets a small listener holding this object,
 * which reaches the activity through owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.UserInfoActivity;

final class LoginLogoutClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		// login is the value read when the view was built, so the dialog does not change if the
		// stored login changes later.
		if (!login.equals("")) {
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt)
					.setMessage(R.string.logout_confirm).setPositiveButton(R.string.confirm,
							new LogoutConfirmListener(this)).setNegativeButton(R.string.back,
							new LogoutCancelListener(this)).show();
		} else {
			new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt).setMessage(
					owner.activity.getString(R.string.not_logged_in)).setPositiveButton(R.string.login,
					new LoginClickListener(this)).setNeutralButton(R.string.register, new RegisterClickListener(this)).setNegativeButton(R.string.dialog_cancel,
					new LogoutCancelListener(this)).show();
		}
	}

	/**
	 * Package-visible so the dialog listeners can reach owner.activity.
	 */
	final UserInfoView owner;
	private String login;

	LoginLogoutClickListener(UserInfoView owner, UserInfoActivity activity, String login) {
		this.owner = owner;
		this.login = login;
	}
}
