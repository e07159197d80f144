package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to /pay/PayGet: the order's id and its order request for the Alipay client.
 */
public final class HttpResponse {
	public final boolean success;
	public final String message;
	public final String orderId;
	public final String payRequest;

	public HttpResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		JSONObject status = o.getJSONObject("status");
		success = status.getBoolean("success");
		message = status.optString("message");
		orderId = o.optString("orderId");
		payRequest = o.optString("payRequest");
	}
}
