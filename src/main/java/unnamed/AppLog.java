package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;


/**
 * Logging, plus the app's shared server loads, link parsing and dialogs.
 */
public final class AppLog {
	private static final String TAG = "App";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Loads an action's page: /action/Load.aspx?ZID=&ActionID=&SourceID=&param + common params.
	 * post sends it as a form.
	 */
	public static ShareResult loadActionResult(Context context, String zid, String actionId, String sourceId,
			String param, ActionItem item, boolean post) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/action/Load." + AppConfig.pageExtension + "?ZID=" + zid
				+ "&ActionID=" + actionId + "&SourceID=" + sourceId + "&" + (param == null ? "" : param)
				+ AppConfig.getCommonParams(context);
		return new ShareResult(HttpClient.request(context, url, post ? 1 : 0, false, true));
	}

	/**
	 * Loads one page of a content page's HTML: /content/Show.aspx?ZID=&ActionID=&SourceID=&PageIndex=
	 * &NoOptimize=&LoadFlag=&ScreenWidth=&param&extra + common params.
	 */
	public static ShareResult loadContent(Context context, String zid, String actionId, String sourceId, String param,
			int pageIndex, int noOptimize, String extra, String loadFlag, int screenWidth, ActionItem item, boolean post)
			throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/content/Show." + AppConfig.pageExtension + "?ZID=" + zid
				+ "&ActionID=" + actionId + "&SourceID=" + sourceId + "&PageIndex=" + pageIndex + "&NoOptimize="
				+ noOptimize + "&LoadFlag=" + loadFlag + "&ScreenWidth=" + screenWidth + "&" + (param == null ? "" : param)
				+ "&" + (extra == null ? "" : extra) + AppConfig.getCommonParams(context);
		return new ShareResult(HttpClient.request(context, url, post ? 1 : 0, false, true));
	}

	/**
	 * Reads a page link: "refresh:?ActionParam=..&PageParam=.." reloads with new params, "action:N" runs
	 * the page's action N, "actionitems:N" (or "actiongroup:N") its action group N; anything else is
	 * loaded by the WebView.
	 */
	public static UrlResult parseUrl(Context context, String url) {
		UrlResult r = new UrlResult();
		int colon = url.indexOf(':');
		String scheme = colon < 0 ? "" : url.substring(0, colon);
		String rest = colon < 0 ? url : url.substring(colon + 1);
		if (scheme.equals("refresh")) {
			Uri uri = Uri.parse("refresh://x/" + rest);
			r.refresh = true;
			r.actionParam = uri.getQueryParameter("ActionParam") == null ? "" : uri.getQueryParameter("ActionParam");
			r.pageParam = uri.getQueryParameter("PageParam") == null ? "" : uri.getQueryParameter("PageParam");
		} else if (scheme.equals("action")) {
			r.action = UrlAction.ACTION;
			r.actionIndex = rest;
		} else if (scheme.equals("actionitems") || scheme.equals("actiongroup")) {
			r.action = UrlAction.ACTIONGROUP;
			r.actionIndex = rest;
		} else {
			r.loadInWebView = true;
		}
		return r;
	}

	/** An image URL on the app's server, asking for width x height pixels when both are set. */
	public static String buildImageRequest(Context context, String url, int width, int height) {
		if (url == null || url.equals("")) {
			return "";
		}
		if (!url.startsWith("http")) {
			url = AppConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		if (width > 0 && height > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		}
		return url;
	}

	/** A square image, size x size pixels. */
	public static String buildImageRequest(Context context, String url, int size) {
		return buildImageRequest(context, url, size, size);
	}

	/** Shows a download progress dialog (0 to 100). */
	public static ProgressDialog createDialog(Context context, String title, String message, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setMax(100);
		dialog.show();
		return dialog;
	}

	/** Shows a spinning progress dialog. */
	public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable) {
		return ProgressDialog.show(context, title, message, true, cancelable);
	}

	/** Shows a message with an OK button. */
	public static AlertDialog showDialog(Activity activity, String title, String message, int icon) {
		return new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
