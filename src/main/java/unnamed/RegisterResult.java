/*
 * Parses the auto-registration reply. The status object is required, while loginStr, username and
 * password fall back to empty strings when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of /passport/UserRegAuto: the new device account. */
public final class RegisterResult {
	public final StatusReply.Status status;
	public final String loginStr, username, password;

	public RegisterResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new StatusReply.Status(o.getJSONObject("status"));
		loginStr = o.optString("loginStr");
		username = o.optString("username");
		password = o.optString("password");
	}
}
