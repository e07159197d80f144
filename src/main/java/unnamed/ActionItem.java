package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One action of the app: which server action to load (zid, actionId, sourceId, actionParam) and how
 * ActionDispatcher opens it (type). JSON keys are the field names.
 */
public final class ActionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String zid = "";
	public String actionId = "";
	public String sourceId = "";
	/** Query string sent with the load, e.g. "a=1&b=2". */
	public String actionParam = "";
	public String title = "";
	public String name = "";
	public String iconUrl = "";
	/** Server to send the action to; "" is the app's own. */
	public String baseUrl = "";
	/** Appended to the ZID parameter as is. */
	public String zidExtra = "";
	/** page (default), media, image, share, pay, mapcard, html or more. */
	public String type = "page";
	public String url = "";
	public boolean keepHistory = true;
	public boolean isDefault;
	public int actionType;
	/** 1 keeps a content page's bars hidden on touch. */
	public int showType;
	/** Navigate mode of a result dialog: 1, 2 and 6 close with that result, 7 and 8 go home. */
	public int uiControl;
	public int timeout;

	public ActionItem() {
	}

	public ActionItem(JSONObject o) {
		JsonFields.fill(this, o);
		if (name.equals("")) {
			name = title;
		} else if (title.equals("")) {
			title = name;
		}
	}

	/** An action given by a URL such as a module's search URL. */
	public ActionItem(ActionUrl url) {
		zid = url.zid;
		actionId = url.actionId;
		sourceId = url.sourceId;
		actionParam = url.param;
	}

	/** The item as JSON, with the same keys it is read from. */
	public final String serialize() {
		try {
			return JsonFields.toJson(this).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
