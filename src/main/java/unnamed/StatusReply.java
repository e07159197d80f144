/*
 * Parses a reply's required "status" object. Within it, success defaults to false and message to
 * empty when missing, so an absent field reads as a failure.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A server reply read for its "status" header. */
public final class StatusReply {
	public final Status status;

	public StatusReply(String json) throws JSONException {
		status = new Status(new JSONObject(json).getJSONObject("status"));
	}

	public static final class Status {
		public final boolean success;
		public final String message;

		public Status(JSONObject o) {
			success = o.optBoolean("success");
			message = o.optString("message");
		}
	}
}
