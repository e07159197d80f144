package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's actions (ActionItem, "action:N" links run them) and, for a post page, its content.
 * Built empty (content pages fill the actions as they load) or from a ShareResult's data JSON.
 */
public final class PageData {
	public ArrayList actionItems = new ArrayList();
	public PageContent content;

	public PageData() {
	}

	public PageData(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		actionItems = JsonFields.actions(o.optJSONArray("actionItems"));
		if (o.optJSONObject("content") != null)
			content = new PageContent(o.getJSONObject("content"));
	}
}
