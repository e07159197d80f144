/*
 * Builds the head of a person page from a JSON object that may be null. Each of user, followAction
 * and chatAction is parsed only when its key exists and otherwise stays null, so views must check
 * each one before use.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The head of a person page; each part optional. */
public final class PersonProfile {
	public PersonInfo user;
	public PersonAction followAction;
	public PersonAction chatAction;

	public PersonProfile(JSONObject o) throws JSONException {
		if (o != null && o.has("user"))
			user = new PersonInfo(o.getJSONObject("user"));
		if (o != null && o.has("followAction"))
			followAction = new PersonAction(o.getJSONObject("followAction"));
		if (o != null && o.has("chatAction"))
			chatAction = new PersonAction(o.getJSONObject("chatAction"));
	}
}
