/*
 * The status part of a reply, filled by JsonFields and then given its code, actions and items. The
 * defaults (success false, complete true) stand for whatever the JSON omits.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A reply's "status": success, message, and the actions (errors) or items (menus) it offers. Keys = field names, status from "code". */
public final class ActionMenu implements Serializable {
	/**
	 * complete starts true, so a reply without the key gets no retry row.
	 */
	public boolean success, retryDisabled, complete = true;
	/** returnCode: the text a result dialog shows (default: message). */
	public String message = "", returnCode = "", title = "";
	public int status;
	public ArrayList actions = new ArrayList(), items = new ArrayList();
	public Boolean optionHidden = Boolean.FALSE;

	public ActionMenu() {
	}

	public ActionMenu(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		// With a null object, status, actions and items keep their defaults.
		if (o != null) {
			// The JSON key "code" fills status; 0 when it is missing.
			status = o.optInt("code");
			actions = JsonFields.actions(o.optJSONArray("actions"));
			items = JsonFields.actions(o.optJSONArray("items"));
		}
		// Example: an empty returnCode with message "Failed" sets returnCode to "Failed".
		returnCode = returnCode.isEmpty() ? message : returnCode;
	}
}
