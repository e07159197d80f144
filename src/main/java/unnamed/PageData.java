/*
 * Parses a page reply's JSON. Actions come from the optional "actionItems" array through
 * JsonFields.actions. Content is built only when the reply carries a "content" object, so it stays
 * null otherwise.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** A page's actions ("action:N" runs one) and, for a post page, its content (from a ActionResult's data). */
public final class PageData {
	public ArrayList actionItems = new ArrayList();
	public PageContent content;

	/**
	 * An empty page: no actions and null content.
	 */
	public PageData() {
	}

	public PageData(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		actionItems = JsonFields.actions(o.optJSONArray("actionItems"));
		if (o.has("content"))
			content = new PageContent(o.getJSONObject("content"));
	}
}
