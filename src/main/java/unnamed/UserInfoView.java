/*
 * Builds the user info screen from the "login" preferences. It shows the saved account and either
 * masks the password or marks it as not saved. It then wires the logout button to
 * LoginLogoutClickListener, which logs in or out depending on the stored login string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.UserInfoActivity;

// 用户信息视图
public final class UserInfoView extends RelativeLayout {
	public UserInfoView(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.userinfo, this);
		// 初始化值
		activity.setHeaderTitle(getResources().getString(R.string.userinfo_title), null);
		SharedPreferences settings = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		String username = settings.getString("username", "");
		String psw = settings.getString("password", "");
		TextView tv = (TextView) findViewById(R.id.userinfo_account);
		// Missing values read as empty, so a user with no saved account sees only the label.
		tv.setText(activity.getString(R.string.label_account) + "：" + username);
		tv = (TextView) findViewById(R.id.userinfo_password);
		if ("".equals(psw)) {
			psw = activity.getString(R.string.password_not_saved);
		} else {
			psw = "******"; // a saved password is not shown
		}
		tv.setText(activity.getString(R.string.label_password) + "：" + psw);
		tv = (TextView) findViewById(R.id.userinfo_logoutbutton);
		String loginstr = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		// With no login string the button reads as a login button; otherwise it keeps the layout's
		// text.
		if (loginstr.equals("")) {
			tv.setText(getResources().getString(R.string.userinfo_login));
		}
		// The login string is captured now, and the listener chooses between login and logout from
		// this value.
		tv.setOnClickListener(new LoginLogoutClickListener(this, activity, loginstr));
	}

	final UserInfoActivity activity;
}
