/*
 * Parses the payment request reply. A missing status object or success flag throws JSONException,
 * while a missing orderId or payRequest becomes an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to /pay/PayGet. */
public final class HttpResponse {
	public final boolean success;
	public final String orderId, payRequest;

	public HttpResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		success = o.getJSONObject("status").getBoolean("success");
		orderId = o.optString("orderId");
		payRequest = o.optString("payRequest");
	}
}
