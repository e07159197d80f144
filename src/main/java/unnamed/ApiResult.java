/*
 * Parses a passport reply's JSON. The status object is required, or the constructor throws
 * JSONException; a missing loginStr gives an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A passport reply: its status and the account's login string. */
public final class ApiResult {
	public final StatusReply.Status status;
	public final String loginStr;

	public ApiResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new StatusReply.Status(o.getJSONObject("status"));
		loginStr = o.optString("loginStr");
	}
}
