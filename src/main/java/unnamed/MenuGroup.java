package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One entry of the home menu: its title and icon, and the actions it offers.
 */
public final class MenuGroup {
	public final String title;
	public final String iconUrl;
	public final ArrayList actions;
	/** The group as the home grid shows it (title and icon). */
	public final ActionItem item;

	MenuGroup(JSONObject o) throws JSONException {
		title = o.optString("title");
		iconUrl = o.optString("iconUrl");
		actions = actions(o.optJSONArray("actions"));
		item = new ActionItem();
		item.title = title;
		item.iconUrl = iconUrl;
	}

	static ArrayList actions(JSONArray a) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(new ActionItem(a.getJSONObject(i)));
		}
		return list;
	}
}
