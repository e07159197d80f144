package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A loaded action: its status (menu, also named status) and the page it opens: pageType and the
 * page's JSON (data), plus the page's actions and click action.
 */
public final class ShareResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionMenu menu;
	public ActionMenu status;
	/** module, content, form, person, post, list, maplist or shake. */
	public String pageType = "";
	/** The page's JSON object as text. */
	public String data = "{}";
	/** ActionItems the page submits to or offers. */
	public ArrayList actions = new ArrayList();
	public ActionItem clickAction;

	public ShareResult(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public ShareResult(JSONObject o) throws JSONException {
		menu = new ActionMenu(o.optJSONObject("status"));
		status = menu;
		pageType = o.optString("pageType", "");
		if (o.has("data")) {
			data = o.get("data").toString();
		}
		actions = JsonFields.actions(o.optJSONArray("actions"));
		if (o.optJSONObject("clickAction") != null) {
			clickAction = new ActionItem(o.getJSONObject("clickAction"));
		}
	}

	/** The page's JSON. */
	public final JSONObject page() throws JSONException {
		return new JSONObject(data);
	}
}
