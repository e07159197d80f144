/*
 * A parsed action reply. The status, pageType, actions and click action are read here, while the
 * page body is kept as raw JSON text and parsed only when page() is called.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A loaded action: its status (menu, also named status), pageType, the page's JSON (data), its actions and click action. */
public final class ActionResult implements Serializable {
	public ActionMenu menu, status;
	/** module, content, form, person, post, list, maplist or shake. */
	public String pageType, data = "{}";
	public ArrayList actions;
	public ActionItem clickAction;

	public ActionResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// menu and status point to the same object, so a change through one shows through the
		// other.
		menu = status = new ActionMenu(o.optJSONObject("status"));
		pageType = o.optString("pageType");
		// Keeps the data value as text; without "data" it stays "{}", so page() gives an empty
		// object.
		data = o.has("data") ? o.get("data").toString() : data;
		actions = JsonFields.actions(o.optJSONArray("actions"));
		// Absent means null, so callers check for it before using it.
		clickAction = o.has("clickAction") ? new ActionItem(o.getJSONObject("clickAction")) : null;
	}

	/**
	 * Parses again on each call, so each caller gets its own JSONObject.
	 */
	public final JSONObject page() throws JSONException {
		return new JSONObject(data);
	}
}
