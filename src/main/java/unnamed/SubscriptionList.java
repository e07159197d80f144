/*
 * Parses subscriptions: items come from the optional "items" array through JsonFields.actions, and
 * moreAction is set only when present, else it stays null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** A person's subscriptions and the action that lists them all. */
public final class SubscriptionList {
	public ArrayList items;
	public ActionItem moreAction;

	public SubscriptionList(JSONObject o) throws JSONException {
		items = JsonFields.actions(o.optJSONArray("items"));
		if (o.has("moreAction"))
			moreAction = new ActionItem(o.getJSONObject("moreAction"));
	}
}
