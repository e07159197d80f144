/*
 * run does two jobs: the click starts it on a new thread to send the login request, and it then
 * posts itself to the handler to show the message on the UI thread. The message field tells the
 * two passes apart. On success the login string goes to AppConfig and to the "login" preferences,
 * and the screen finishes with RESULT_OK.
 */
package cn.ralrotra.client2184077;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.HttpClient;

import java.net.URLEncoder;

/** Logs in by user name and password; keeps the login string and user name as registration does. */
public final class LoginActivity extends HeaderActivity implements View.OnClickListener, Runnable {
	private EditText nameField, passwordField;
	private String name, password, message;

	@Override
	protected View createPage() {
		setHeaderTitle(getString(R.string.account_login), null);
		View page = View.inflate(this, R.layout.login_form, null);
		nameField = (EditText) page.findViewById(R.id.login_username);
		passwordField = (EditText) page.findViewById(R.id.login_password);
		page.findViewById(R.id.login_submit).setOnClickListener(this);
		return page;
	}

	public void onClick(View v) {
		name = nameField.getText().toString().trim();
		password = passwordField.getText().toString().trim();
		// With an empty name or password nothing is sent and no message is shown.
		if (name.length() > 0 && password.length() > 0) {
			new Thread(this).start();
		}
	}

	public void run() {
		// Only the posted pass finds a message, because the network pass starts with it null.
		if (message != null) { // back on the UI thread
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			message = null;
			return;
		}
		try {
			ApiResult r = new ApiResult(HttpClient.request(this, AppConfig.getServerUrl(this, "") + "/passport/Login."
					+ AppConfig.pageExtension + "?UserName=" + URLEncoder.encode(name, "UTF-8") + "&PassWord="
					+ URLEncoder.encode(password, "UTF-8") + AppConfig.getCommonParams(this), 1, false, true));
			// The server's message is shown whether or not the login succeeded.
			message = r.status.message;
			if (r.status.success) {
				AppConfig.loginStr = r.loginStr;
				// The password is stored as an empty string, never the one typed.
				getSharedPreferences("login", MODE_PRIVATE).edit().putString("loginstr", r.loginStr).putString("username", name)
						.putString("password", "").commit();
				setResult(RESULT_OK);
				// Finishing does not stop the posted toast, so the success message still shows.
				finish();
			}
		} catch (Exception e) {
			message = getString(R.string.error_network);
		}
		// Reached after success, failure and exceptions alike, so a message is always shown.
		handler.post(this);
	}
}
