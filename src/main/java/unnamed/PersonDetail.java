package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The person page's reply: the reply's menu (its status), the profile and the subscriptions. */
public final class PersonDetail {
	public ActionMenu menu;
	public PersonProfile profile;
	public SubscriptionList subscriptions;

	public PersonDetail(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		menu = new ActionMenu(o.getJSONObject("status"));
		profile = new PersonProfile(o.optJSONObject("profile"));
		if (o.optJSONObject("subscriptions") != null)
			subscriptions = new SubscriptionList(o.getJSONObject("subscriptions"));
	}
}
