/*
 * Built from one menu JSON object. The title goes to both the group and its grid entry, the icon
 * URL goes only to the entry, and a missing actions array yields an empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A home menu entry: title, icon and its actions. */
public final class MenuGroup {
	public final String title;
	public final ArrayList actions;
	/** The entry as the home grid shows it. */
	public final ActionItem item = new ActionItem();

	MenuGroup(JSONObject o) throws JSONException {
		title = item.title = o.optString("title");
		item.iconUrl = o.optString("iconUrl");
		actions = actions(o.optJSONArray("actions"));
	}

	static ArrayList actions(JSONArray a) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(new ActionItem(a.getJSONObject(i)));
		return list;
	}
}
