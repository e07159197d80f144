package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's reply: header.status is true when a newer version is out, header.message
 * says why not otherwise.
 */
final class UpdateInfo {
	final Header header;
	final String latestVersion;
	final String currentVersion;
	final String downloadUrl;

	UpdateInfo(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		JSONObject s = o.getJSONObject("status");
		header = new Header(s.optBoolean("success"), s.optString("message", ""));
		latestVersion = o.optString("latestVersion", "");
		currentVersion = o.optString("currentVersion", "");
		downloadUrl = o.optString("downloadUrl", "");
	}

	static final class Header {
		final boolean status;
		final String message;

		Header(boolean status, String message) {
			this.status = status;
			this.message = message;
		}
	}
}
