package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2184077.UserInfoActivity;

final class LoginLogoutClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		if (!login.equals("")) {
			new AlertDialog.Builder(owner.activity).setIcon(2130837615).setTitle(2131165219)
					.setMessage(2131165367).setPositiveButton(2131165216,
							new LogoutConfirmListener(this)).setNegativeButton(2131165217,
							new LogoutCancelListener(this)).show();
		} else {
			new AlertDialog.Builder(owner.activity).setIcon(2130837615).setTitle(2131165219).setMessage(
					owner.activity.getString(2131165520)).setPositiveButton(2131165223,
					new LoginClickListener(this)).setNeutralButton(2131165254, new RegisterClickListener(this)).setNegativeButton(2131165255,
					new LogoutCancelListener(this)).show();
		}
	}

	final UserInfoView owner;
	private String login;

	LoginLogoutClickListener(UserInfoView owner, UserInfoActivity activity, String login) {
		this.owner = owner;
		this.login = login;
	}
}
