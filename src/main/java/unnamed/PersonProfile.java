package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The head of a person page: the user and the follow and chat actions, each optional. */
public final class PersonProfile {
	public PersonInfo user;
	public PersonAction followAction;
	public PersonAction chatAction;

	public PersonProfile(JSONObject o) throws JSONException {
		if (o == null)
			return;
		if (o.optJSONObject("user") != null)
			user = new PersonInfo(o.getJSONObject("user"));
		if (o.optJSONObject("followAction") != null)
			followAction = new PersonAction(o.getJSONObject("followAction"));
		if (o.optJSONObject("chatAction") != null)
			chatAction = new PersonAction(o.getJSONObject("chatAction"));
	}
}
