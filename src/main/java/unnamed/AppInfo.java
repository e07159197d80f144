/*
 * Parses the Define reply into fixed fields. status is required; the other keys fall back to
 * defaults (mode "grid", empty strings, false). Menu groups are built in array order, and the
 * banner is built only when its key is present.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The app definition (/app/Define): menu groups, banner, mode ("grid", "list", "html" at startUrl), hideAccount. */
public final class AppInfo {
	public final StatusReply.Status status;
	public final String title, mode, startUrl;
	public final boolean hideAccount;
	/**
	 * Raw list whose elements are MenuGroup objects, empty when menuGroups is absent.
	 */
	public final ArrayList menuGroups = new ArrayList();
	/** null when there is none. */
	public final Banner banner;

	public AppInfo(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		status = new StatusReply.Status(o.getJSONObject("status"));
		title = o.optString("title");
		mode = o.optString("mode", "grid");
		startUrl = o.optString("startUrl");
		hideAccount = o.optBoolean("hideAccount");
		JSONArray groups = o.optJSONArray("menuGroups");
		for (int i = 0; groups != null && i < groups.length(); i++)
			menuGroups.add(new MenuGroup(groups.getJSONObject(i)));
		banner = o.has("banner") ? new Banner(o.getJSONObject("banner")) : null;
	}

	/** A picture shown over the menu for duration ms; a click runs its first action. */
	public static final class Banner {
		public final String imageUrl;
		public final int backgroundColor, duration;
		public final ArrayList actions;

		Banner(JSONObject o) throws JSONException {
			imageUrl = o.optString("imageUrl");
			// A missing key gives white. Color.parseColor throws IllegalArgumentException on text
			// it cannot read; that is not a JSONException, so it passes straight out of the
			// constructor.
			backgroundColor = Color.parseColor(o.optString("backgroundColor", "#FFFFFF"));
			// Without a duration the banner stays 3000 ms.
			duration = o.optInt("duration", 3000);
			actions = MenuGroup.actions(o.optJSONArray("actions"));
		}
	}
}
