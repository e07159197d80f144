/*
 * Fills the item's plain fields from JSON, then builds its action list and its link tree. link
 * calls itself for module and cover objects, so a link may nest other links to any depth.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A module's item (JSON keys = field names); action: what it links to (type 2: a module, whose cover stands in for its image). */
public final class ModuleItem {
	public static final class Link {
		public int type;
		public Link module;
		public Link cover;
		public String iconUrl = "", url = "";
	}

	public String title = "", subtitle = "", detail = "", iconUrl = "", imageUrl = "";
	public ArrayList actions;
	public Link action;

	public ModuleItem(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		actions = JsonFields.actions(o.optJSONArray("actions"));
		// A missing action object still yields an empty Link, never null.
		action = link(o.optJSONObject("action"));
	}

	private static Link link(JSONObject o) {
		Link l = new Link();
		JsonFields.fill(l, o);
		// A missing key gives null, while a key that holds something other than an object gives an
		// empty Link, because fill and the checks above accept a null object.
		l.module = o == null || !o.has("module") ? null : link(o.optJSONObject("module"));
		l.cover = o == null || !o.has("cover") ? null : link(o.optJSONObject("cover"));
		return l;
	}
}
