package cn.ralrotra.client2184077;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.HttpClient;

import java.net.URLEncoder;

/**
 * Logs in with a user name and password. The server's login string and the user name go into the
 * "login" preferences (the password is not kept, as after registration); a refusal shows the
 * server's message.
 */
public final class LoginActivity extends HeaderActivity implements View.OnClickListener, Runnable {
	private EditText usernameField;
	private EditText passwordField;
	private String username;
	private String password;

	@Override
	protected View createPage() {
		setHeaderTitle(getString(R.string.account_login), null);
		View page = View.inflate(this, R.layout.login_form, null);
		usernameField = (EditText) page.findViewById(R.id.login_username);
		passwordField = (EditText) page.findViewById(R.id.login_password);
		page.findViewById(R.id.login_submit).setOnClickListener(this);
		return page;
	}

	@Override
	public void onClick(View v) {
		username = usernameField.getText().toString().trim();
		password = passwordField.getText().toString().trim();
		if (!username.equals("") && !password.equals("")) {
			new Thread(this).start();
		}
	}

	@Override
	public void run() {
		String message;
		try {
			String url = AppConfig.getServerUrl(this, "") + "/passport/Login." + AppConfig.pageExtension + "?UserName="
					+ URLEncoder.encode(username, "UTF-8") + "&PassWord=" + URLEncoder.encode(password, "UTF-8")
					+ AppConfig.getCommonParams(this);
			ApiResult result = new ApiResult(HttpClient.request(this, url, 0, false, true));
			message = result.status.message;
			if (result.status.success) {
				AppConfig.loginStr = result.loginStr;
				SharedPreferences.Editor editor = getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", result.loginStr);
				editor.putString("username", username);
				editor.putString("password", "");
				editor.commit();
				setResult(RESULT_OK);
				finish();
			}
		} catch (Exception e) {
			message = getString(R.string.error_network);
		}
		handler.post(new LoginMessage(message));
	}

	private final class LoginMessage implements Runnable {
		private final String text;

		LoginMessage(String text) {
			this.text = text;
		}

		@Override
		public void run() {
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}
	}
}
