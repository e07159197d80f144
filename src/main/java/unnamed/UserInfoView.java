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
		inflate(context, 2130903058, this);
		// 初始化值
		activity.setHeaderTitle(getResources().getString(2131165332), null);
		SharedPreferences settings = activity.getSharedPreferences("login", 0);
		String loginstr = settings.getString("username", "");
		String psw = settings.getString("password", "");
		TextView tv = (TextView) findViewById(R.id.userinfo_account);
		tv.setText(activity.getString(2131165333) + "：" + loginstr);
		tv = (TextView) findViewById(R.id.userinfo_password);
		if ("".equals(psw)) {
			psw = activity.getString(2131165383);
		} else {
			psw = "******"; // a saved password is not shown
		}
		tv.setText(activity.getString(2131165335) + "：" + psw);
		tv = (TextView) findViewById(R.id.userinfo_logoutbutton);
		loginstr = activity.getSharedPreferences("login", 0).getString("loginstr", "");
		if (loginstr.equals("")) {
			tv.setText(getResources().getString(2131165224));
		}
		tv.setOnClickListener(new LoginLogoutClickListener(this, activity, loginstr));
	}

	final UserInfoActivity activity;
}
