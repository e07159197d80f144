/*
 * A Serializable value that travels between activities as an Intent extra. It is built empty, from
 * JSON through JsonFields, or from the four ids of an ActionUrl, and serialize writes it back out
 * as JSON text.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An action: what to load (zid, actionId, sourceId, actionParam) and how to open it (type). JSON keys = field names. */
public final class ActionItem implements Serializable {
	public String zid = "", actionId = "", sourceId = "", actionParam = "", title = "", name = "", iconUrl = "", baseUrl = "", zidExtra = "", url = "";
	/** page (default), media, image, share, pay, mapcard, html or more. */
	public String type = "page";
	public boolean keepHistory = true, isDefault;
	/** uiControl: a result dialog's navigate mode (1, 2, 6 close with that result; 7, 8 go home). */
	public int actionType, showType, uiControl, timeout;

	public ActionItem() {
	}

	public ActionItem(JSONObject o) {
		JsonFields.fill(this, o);
		// name and title fall back to each other: title "News" with name "" gives "News" for both;
		// if both are empty, both stay empty.
		name = name.isEmpty() ? title : name;
		title = title.isEmpty() ? name : title;
	}

	/**
	 * Only the four ids come from the URL; type stays "page" and the other fields keep their
	 * defaults.
	 */
	public ActionItem(ActionUrl url) {
		zid = url.zid;
		actionId = url.actionId;
		sourceId = url.sourceId;
		actionParam = url.param;
	}

	public final String serialize() {
		return JsonFields.toJson(this).toString();
	}
}
