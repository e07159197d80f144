package unnamed;

import android.net.Uri;

/**
 * An action written as a URL: "action://load?ZID=..&ActionID=..&SourceID=..&more=.."; the
 * parameters other than ZID, ActionID and SourceID are kept, in order, as the action's param.
 */
public final class ActionUrl {
	public String zid = "";
	public String actionId = "";
	public String sourceId = "";
	public String param = "";

	public ActionUrl(String url) {
		int q = url.indexOf('?');
		String query = q < 0 ? url : url.substring(q + 1);
		StringBuilder rest = new StringBuilder();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
			if (key.equalsIgnoreCase("ZID")) {
				zid = value;
			} else if (key.equalsIgnoreCase("ActionID")) {
				actionId = value;
			} else if (key.equalsIgnoreCase("SourceID")) {
				sourceId = value;
			} else if (pair.length() > 0) {
				rest.append(rest.length() > 0 ? "&" : "").append(pair);
			}
		}
		param = rest.toString();
	}
}
