/*
 * Logs the user out on confirmation. It clears the in-memory login string, blanks the stored
 * credentials and TSID, sets result code 1 and finishes the user info activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		AppConfig.loginStr = "";
		SharedPreferences.Editor e = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		e.putString("loginstr", "");
		e.putString("username", "");
		e.putString("password", "");
		// commit writes synchronously, so the blank values are stored before the activity closes.
		e.commit();
		// Set before finish so the calling activity receives result 1.
		owner.owner.activity.setResult(1);
		// 注销用户的同时清空TSID
		SharedPreferences settings = owner.owner.activity.getBaseContext().getSharedPreferences(
				"cn.ralrotra.client2184077_preferences", Context.MODE_PRIVATE);
		PreferenceHelper ph = new PreferenceHelper(settings);
		ph.putString("TSID", "");
		ph.putBoolean("haveSend", false);
		owner.owner.activity.finish();
	}

	private LoginLogoutClickListener owner;

	LogoutConfirmListener(LoginLogoutClickListener owner) {
		this.owner = owner;
	}
}
