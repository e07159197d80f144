package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A person's subscriptions (action items) and the action that lists the rest. */
public final class SubscriptionList {
	public ArrayList items = new ArrayList();
	public ActionItem moreAction;

	public SubscriptionList(JSONObject o) throws JSONException {
		JSONArray a = o.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new ActionItem(a.getJSONObject(i)));
		if (o.optJSONObject("moreAction") != null)
			moreAction = new ActionItem(o.getJSONObject("moreAction"));
	}
}
