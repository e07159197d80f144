/*
 * Wraps android.util.Log and gathers helpers that pages share. The two loaders build an action or
 * content URL from the server base, page name, extension, query and common params, then parse the
 * reply as an ActionResult. parseUrl sorts a page link by its scheme. buildImageRequest makes
 * image URLs absolute and optionally sized. The dialog helpers create and show progress or alert
 * dialogs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

/** Logging, plus the shared server loads, link parsing and dialogs. */
public final class AppLog {
	public static void log(String message) {
		Log.d("App", message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	/** An action's page: /action/Load.aspx?ZID=&ActionID=&SourceID=&param + common params. */
	public static ActionResult loadActionResult(Context context, String zid, String actionId, String sourceId,
			String param, ActionItem item, boolean post) throws Exception {
		// param follows a literal "&", so an empty param leaves "&&" before the common params. For
		// example, zid 1, actionId 2, sourceId 3 and param "a=b" give
		// "ZID=1&ActionID=2&SourceID=3&a=b".
		return load(context, "/action/Load", "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + sourceId + "&" + param, post);
	}

	/** One page of a content page's HTML: /content/Show.aspx?ZID=&ActionID=&SourceID=&PageIndex=&NoOptimize=&LoadFlag=&ScreenWidth=&param&extra. */
	public static ActionResult loadContent(Context context, String zid, String actionId, String sourceId, String param,
			int pageIndex, int noOptimize, String extra, String loadFlag, int screenWidth, ActionItem item, boolean post)
			throws Exception {
		// Same shape as loadActionResult, with paging, optimisation, load flag and screen width in
		// between. extra is joined after param with another "&".
		return load(context, "/content/Show", "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + sourceId + "&PageIndex="
				+ pageIndex + "&NoOptimize=" + noOptimize + "&LoadFlag=" + loadFlag + "&ScreenWidth=" + screenWidth + "&"
				+ param + "&" + extra, post);
	}

	/**
	 * The method argument to HttpClient.request is 1 for post and 0 otherwise. The last two
	 * arguments are false and true for every load here.
	 */
	private static ActionResult load(Context context, String page, String query, boolean post) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + page + "." + AppConfig.pageExtension + "?"
				+ query + AppConfig.getCommonParams(context);
		return new ActionResult(HttpClient.request(context, url, post ? 1 : 0, false, true));
	}

	/**
	 * A page link: "refresh:?ActionParam=&PageParam=" reloads, "action:N" runs the page's action N,
	 * "actionitems:N" / "actiongroup:N" its action group N; anything else loads in the WebView.
	 */
	public static UrlResult parseUrl(Context context, String url) {
		UrlResult r = new UrlResult();
		// Without a colon, indexOf returns -1, so the scheme is empty and rest is the whole URL.
		// For example, "action:3" gives scheme "action" and rest "3".
		String scheme = url.indexOf(':') < 0 ? "" : url.substring(0, url.indexOf(':'));
		String rest = url.substring(url.indexOf(':') + 1);
		if (scheme.equals("refresh")) {
			Uri uri = Uri.parse("refresh://x/" + rest);
			r.refresh = true;
			r.actionParam = uri.getQueryParameter("ActionParam") == null ? "" : uri.getQueryParameter("ActionParam");
			r.pageParam = uri.getQueryParameter("PageParam") == null ? "" : uri.getQueryParameter("PageParam");
		} else if (scheme.equals("action") || scheme.equals("actionitems") || scheme.equals("actiongroup")) {
			// Both actionitems and actiongroup map to ACTIONGROUP. The index is kept as unparsed
			// text, so callers must convert it.
			r.action = scheme.equals("action") ? UrlAction.ACTION : UrlAction.ACTIONGROUP;
			r.actionIndex = rest;
		} else {
			// Any other scheme, http included, and links with no scheme at all are left to the
			// WebView.
			r.loadInWebView = true;
		}
		return r;
	}

	/** An image URL on the server (relative ones made absolute), asking for width x height when set. */
	public static String buildImageRequest(Context context, String url, int width, int height) {
		// Null or empty gives an empty string, not the server root.
		if (url == null || url.equals(""))
			return "";
		// Relative paths get the server base with exactly one slash between: "img/a.png" and
		// "/img/a.png" both become base + "/img/a.png".
		if (!url.startsWith("http"))
			url = AppConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		// Size is added only when both values are positive, joined with "?" or "&" depending on an
		// existing query. For example, "a.png?x=1" at 48 gives "a.png?x=1&w=48&h=48".
		return width > 0 && height > 0 ? url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height : url;
	}

	/**
	 * Square request: the same size is used for width and height.
	 */
	public static String buildImageRequest(Context context, String url, int size) {
		return buildImageRequest(context, url, size, size);
	}

	/** A shown download dialog, progress 0 to 100. */
	public static ProgressDialog createDialog(Context context, String title, String message, boolean cancelable) {
		// Unlike showProgressDialog's indeterminate spinner, this is a horizontal bar whose
		// progress the caller sets.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable) {
		return ProgressDialog.show(context, title, message, true, cancelable);
	}

	/**
	 * Alert with only an OK button, which just closes it.
	 */
	public static AlertDialog showDialog(Activity activity, String title, String message, int icon) {
		return new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
