/*
 * Parses the reply to the new-content check. Only the status object is required, and its absence
 * throws. A missing lastId becomes "0", missing counts and target numbers become 0, and missing
 * content becomes an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** /content/NewCheck's reply: the count newer than LastID, the newest id and text, and its target. */
public final class NewContentResult {
    public final StatusReply.Status status;
    public final String lastId;
    public final int newCount;
    public final String content;
    public final int targetType;
    public final int targetId;

    public NewContentResult(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        status = new StatusReply.Status(o.getJSONObject("status"));
        lastId = o.optString("lastId", "0");
        newCount = o.optInt("newCount");
        content = o.optString("content");
        targetType = o.optInt("targetType");
        targetId = o.optInt("targetId");
    }
}
