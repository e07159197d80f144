package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One stat of a person: its count, its label and the action that opens its list. */
public final class PersonStat {
	public int count;
	public String label;
	public ActionItem item;

	public PersonStat(JSONObject o) throws JSONException {
		count = o.optInt("count");
		label = o.optString("label");
		if (o.optJSONObject("item") != null)
			item = new ActionItem(o.getJSONObject("item"));
	}
}
