/*
 * Parses the person page reply. The "status" object is required and is read as an ActionMenu. The
 * profile is always built, and from null when absent, which leaves all its parts null.
 * Subscriptions stay null unless present.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The person page's reply: its menu (status), profile and subscriptions. */
public final class PersonDetail {
	public ActionMenu menu;
	public PersonProfile profile;
	public SubscriptionList subscriptions;

	public PersonDetail(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		menu = new ActionMenu(o.getJSONObject("status"));
		profile = new PersonProfile(o.optJSONObject("profile"));
		if (o.has("subscriptions"))
			subscriptions = new SubscriptionList(o.getJSONObject("subscriptions"));
	}
}
