package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.net.URLEncoder;

import cn.ralrotra.client2184077.R;

/**
 * The app's server settings and the login string that every request carries.
 */
public final class AppConfig {
	/** Extension of the server's pages, e.g. "/passport/UserReg." + pageExtension. */
	public static String pageExtension = "aspx";
	/** The logged-in account's login string ("" before registration or after logout). */
	public static String loginStr = "";
	/** The app's id on its server. */
	public static final String softId = "2184077";

	/** The given base when set, otherwise the string resource server_url. */
	public static String getServerUrl(Context context, String base) {
		if (base != null && !base.equals("")) {
			return base;
		}
		return context.getString(R.string.server_url);
	}

	/** The query members every request adds, starting with "&": SoftID, LoginStr, Ver, DeviceID. */
	public static String getCommonParams(Context context) {
		if (loginStr.equals("")) {
			loginStr = context.getSharedPreferences("login", 0).getString("loginstr", "");
		}
		String ver = "1.0";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (info.versionName != null) {
				ver = info.versionName;
			}
		} catch (Exception e) {
			AppLog.log("no package info: " + e);
		}
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return "&SoftID=" + softId + "&LoginStr=" + URLEncoder.encode(loginStr) + "&Ver=" + URLEncoder.encode(ver)
				+ "&DeviceID=" + URLEncoder.encode(device == null ? "" : device);
	}
}
