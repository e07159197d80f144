/*
 * Reads a stat. JsonFields.fill sets count and label, and the "item" object is required, so a stat
 * without it throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A person's stat: count, label and the action that lists it. */
public final class PersonStat {
	public int count;
	public String label = "";
	public ActionItem item;

	public PersonStat(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		item = new ActionItem(o.getJSONObject("item"));
	}
}
