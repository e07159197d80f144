package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A button of the person page: its title, whether it is active, and what it does: a server URL
 * (follow, answered by the person again) or an action item (chat).
 */
public final class PersonAction {
	public String title;
	public boolean active;
	public String url;
	public ActionItem item;

	public PersonAction(JSONObject o) throws JSONException {
		title = o.optString("title");
		active = o.optBoolean("active");
		url = o.optString("url");
		if (o.optJSONObject("item") != null)
			item = new ActionItem(o.getJSONObject("item"));
	}
}
