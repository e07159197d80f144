/*
 * Parses the update reply. The "status" object is required, and its success and message go into
 * header. The version strings and download URL default to empty when missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The update check's reply; header.status: a newer version is out. */
final class UpdateInfo {
	final Header header = new Header();
	final String latestVersion, currentVersion, downloadUrl;

	UpdateInfo(String json) throws JSONException {
		JSONObject o = new JSONObject(json), s = o.getJSONObject("status");
		header.status = s.optBoolean("success");
		header.message = s.optString("message");
		latestVersion = o.optString("latestVersion");
		currentVersion = o.optString("currentVersion");
		downloadUrl = o.optString("downloadUrl");
	}

	static final class Header {
		boolean status;
		String message;
	}
}
