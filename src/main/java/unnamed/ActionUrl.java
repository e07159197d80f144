/*
 * Splits an action URL's query into the three ids and everything else. Parameter names match
 * case-insensitively, because the key is upper-cased; the ids are URL-decoded, while other pairs
 * are kept raw.
 */
package unnamed;

import android.net.Uri;

/** An action as a URL, "action://load?ZID=..&ActionID=..&SourceID=..&more": the other parameters become its param. */
public final class ActionUrl {
	public String zid = "", actionId = "", sourceId = "", param = "";

	public ActionUrl(String url) {
		// Without '?', indexOf gives -1, so the whole string is parsed as the query.
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			String key = pair.replaceAll("=.*", "").toUpperCase(), value = Uri.decode(pair.substring(key.length()).replaceFirst("^=", ""));
			if (key.equals("ZID")) {
				zid = value;
			} else if (key.equals("ACTIONID")) {
				actionId = value;
			} else if (key.equals("SOURCEID")) {
				sourceId = value;
			} else if (!pair.isEmpty()) {
				// Example: "?zid=5&x=a%20b" gives zid "5" and param "x=a%20b", still encoded;
				// empty pairs are skipped.
				param += (param.isEmpty() ? "" : "&") + pair;
			}
		}
	}
}
