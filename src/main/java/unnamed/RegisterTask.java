/*
 * Registers an account in the background by requesting the server's UserRegAuto page with the
 * device name and common parameters. Back on the UI thread, it stores the returned login string,
 * username and password in the "login" preferences, sets main.registered and calls
 * main.onRegistered. A dialog showing the credentials appears only when the Hidden_Account string
 * is empty, and nothing happens when registration fails.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.main;

public final class RegisterTask extends AsyncTask {
	// 注册结果信息
	private boolean success = false;
	// 注册结果
	private RegisterResult result;
	// 提示内容
	private String title;
	private Context context;

	public RegisterTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... o) {
		// Any exception, such as a network failure, leaves success false, so onPostExecute does
		// nothing.
		try {
			// 连接服务器注册账户
			Context context = this.context;
			StringBuilder urlBuilder = new StringBuilder().append(AppConfig.getServerUrl(context, "")).append("/passport/UserRegAuto.").append(AppConfig.pageExtension).append("?");
			urlBuilder.append("DevName=").append(context.getString(R.string.DevName));
			// The common parameters are appended right after the DevName value, with no separator
			// added here.
			urlBuilder.append(AppConfig.getCommonParams(context));
			result = new RegisterResult(HttpClient.request(context, urlBuilder.toString(), 0, false, true));
			success = result.status.success;
			title = result.status.message;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return success;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (success) {
			// The login string is set in memory before it is saved to preferences below.
			AppConfig.loginStr = result.loginStr;

			// 注册成功后，将用户名、密码保存
			String passwd = result.password;
			// Any non-empty Hidden_Account value skips the dialog, so the registration stays
			// silent.
			if (context.getString(R.string.Hidden_Account).equals(""))// 非静默注册，则显示注册信息和密码
			{
				StringBuilder message = new StringBuilder();
				message.append(context.getString(R.string.regInfo1)).append("：\n\n");
				message.append(context.getString(R.string.Info_Username)).append("：").append(result.username);
				message.append(context.getString(R.string.Info_Password)).append("：").append(passwd).append("\n\n");
				message.append(context.getString(R.string.regInfo3));
				new AlertDialog.Builder(context).setIcon(R.drawable.icon)
						.setTitle(title).setMessage(message.toString()).show();
			}
			// commit writes synchronously before the registered flag is set and
			// onRegistered runs.
			SharedPreferences accountInfo = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = accountInfo.edit();
			editor.putString("loginstr", result.loginStr);
			editor.putString("username", result.username);
			editor.putString("password", passwd);
			editor.commit();
			// Set after the saved values are written and before onRegistered, so code run from
			// onRegistered sees the flag as true.
			main.registered = true;
			AppLog.log("reg success");
			main.onRegistered(context);
		}
		super.onPostExecute(obj);
	}
}
