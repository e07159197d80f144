/*
 * Parses a place card. The status object becomes the menu, and keys matching the public String
 * fields overwrite their empty defaults. fill skips the menu field because it is not a String, int
 * or boolean.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A place's card (/map/Card); location is its map image's URL. */
public final class MapCard {
	public ActionMenu menu;
	public String name = "";
	public String address = "";
	public String summary = "";
	public String phone = "";
	public String location = "";

	public MapCard(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		menu = new ActionMenu(o.optJSONObject("status"));
		JsonFields.fill(this, o);
	}
}
