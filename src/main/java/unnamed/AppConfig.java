/*
 * Holds static server settings shared by every request: the page extension, the software id and
 * the cached login string. Helpers pick the server base URL and build the common query tail.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.net.URLEncoder;

import cn.ralrotra.client2184077.R;

/** The app's server settings and the login string that requests carry. */
public final class AppConfig {
	public static String pageExtension = "aspx";
	/** The account's login string ("" before registration or after logout). */
	public static String loginStr = "";
	public static final String softId = "2184077";

	/** base when set, otherwise the string resource server_url. */
	public static String getServerUrl(Context context, String base) {
		return base != null && !base.equals("") ? base : context.getString(R.string.server_url);
	}

	/** What every request adds, starting with "&": SoftID, LoginStr, Ver, DeviceID. */
	public static String getCommonParams(Context context) {
		// The preference "loginstr" is read only while the cached value is empty. Once loaded, it
		// is reused until something resets the static field.
		if (loginStr.equals(""))
			loginStr = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		// If the package lookup fails, the version stays "1.0".
		String ver = "1.0";
		try {
			ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			AppLog.log("no package info: " + e);
		}
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Each value is URL-encoded. String.valueOf turns a null version or device id into the
		// text "null" rather than throwing.
		return "&SoftID=" + softId + "&LoginStr=" + URLEncoder.encode(loginStr) + "&Ver=" + URLEncoder.encode(String.valueOf(ver))
				+ "&DeviceID=" + URLEncoder.encode(String.valueOf(device));
	}
}
