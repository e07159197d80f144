package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** One item of a module (JSON keys = field names); actions are what a click offers. */
public final class ModuleItem {
	/** What the item links to: type 2 is a module, whose cover or icon stands in for a missing image. */
	public static final class Link {
		public int type;
		public LinkedModule module;
	}

	public static final class LinkedModule {
		public String iconUrl = "";
		public Cover cover;
	}

	public static final class Cover {
		public String url = "";
	}

	public String title = "";
	public String subtitle = "";
	public String detail = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public ArrayList actions;
	public Link action = new Link();

	public ModuleItem(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		actions = JsonFields.actions(o.optJSONArray("actions"));
		JSONObject link = o.optJSONObject("action");
		if (link != null) {
			action.type = link.optInt("type");
			JSONObject module = link.optJSONObject("module");
			if (module != null) {
				action.module = new LinkedModule();
				action.module.iconUrl = module.optString("iconUrl", "");
				if (module.optJSONObject("cover") != null) {
					action.module.cover = new Cover();
					action.module.cover.url = module.getJSONObject("cover").optString("url", "");
				}
			}
		}
	}
}
