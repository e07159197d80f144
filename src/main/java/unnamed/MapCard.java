package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A place's card (/map/Card reply): name, address, summary, phone and its map image's location. */
public final class MapCard {
	public ActionMenu menu;
	public String name = "";
	public String address = "";
	public String summary = "";
	public String phone = "";
	/** The map image's URL for the place, e.g. "/map/Image.aspx?loc=30.25,120.16". */
	public String location = "";

	public MapCard(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		menu = new ActionMenu(o.optJSONObject("status"));
		JsonFields.fill(this, o);
	}
}
