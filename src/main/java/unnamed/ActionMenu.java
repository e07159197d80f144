package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status part of a server reply: success and message, and for errors and menus the actions
 * offered. Read from the reply's "status" object (keys = field names; "code" gives status).
 */
public final class ActionMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	/** Text that a result dialog shows; defaults to the message. */
	public String returnCode = "";
	public int status;
	public String title = "";
	/** Actions an error or a result offers (ActionItem). */
	public ArrayList actions = new ArrayList();
	/** A menu's entries (ActionItem). */
	public ArrayList items = new ArrayList();
	/** No more entries to load. */
	public boolean complete = true;
	public Boolean optionHidden = Boolean.FALSE;
	public boolean retryDisabled;

	public ActionMenu() {
	}

	public ActionMenu(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		if (o != null) {
			status = o.optInt("code", status);
			actions = JsonFields.actions(o.optJSONArray("actions"));
			items = JsonFields.actions(o.optJSONArray("items"));
		}
		if (returnCode.equals("")) {
			returnCode = message;
		}
	}
}
