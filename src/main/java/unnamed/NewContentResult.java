package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of /content/NewCheck: how many items are newer than the LastID sent, the newest one's id
 * and text, and the target (type and id) that its notification opens.
 */
public final class NewContentResult {
    public final HttpRequestTask.Status status;
    public final String lastId;
    public final int newCount;
    public final String content;
    public final int targetType;
    public final int targetId;

    public NewContentResult(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        status = new HttpRequestTask.Status(o.getJSONObject("status"));
        lastId = o.optString("lastId", "0");
        newCount = o.optInt("newCount");
        content = o.optString("content");
        targetType = o.optInt("targetType");
        targetId = o.optInt("targetId");
    }
}
