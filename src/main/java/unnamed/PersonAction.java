/*
 * Reads a person page button from JSON. JsonFields.fill sets the plain fields, and an ActionItem
 * is built only when an "item" object is present; otherwise item stays null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A person page button: title, active, and a server URL (follow) or an action (chat). */
public final class PersonAction {
	public String title = "";
	public boolean active;
	public String url = "";
	public ActionItem item;

	public PersonAction(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		if (o.has("item"))
			item = new ActionItem(o.getJSONObject("item"));
	}
}
