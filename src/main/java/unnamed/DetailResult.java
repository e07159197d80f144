/*
 * Parses a post JSON object. JsonFields.fill is handed the object first; then status, item, source
 * and the two row lists are built explicitly. The source and every repost and comment row recurse
 * through this same constructor.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post (/post/Detail), or a row of its reposts and comments: its menu (status), the action that
 * opens it, the person action (userAction, SourceID set per user), its source and first pages.
 */
public final class DetailResult {
	public String id = "";
	public String userName = "";
	public String avatarUrl = "";
	public String time = "";
	public String text = "";
	public String picUrl = "";
	public int repostCount;
	public int commentCount;
	public ActionMenu menu;
	public ActionItem item;
	/**
	 * Defaults to the text of an empty JSON object when the reply sets nothing.
	 */
	public String userAction = "{}";
	public DetailResult source;
	public ArrayList reposts;
	public ArrayList comments;

	public DetailResult(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public DetailResult(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		// optJSONObject gives null when status is absent, and that null is what ActionMenu
		// receives.
		menu = new ActionMenu(o.optJSONObject("status"));
		// item and source stay null when their keys are missing, which is why DetailPostRunnable
		// checks source for null.
		if (o.has("item"))
			item = new ActionItem(o.getJSONObject("item"));
		if (o.has("source"))
			source = new DetailResult(o.getJSONObject("source"));
		reposts = list(o.optJSONArray("reposts"));
		comments = list(o.optJSONArray("comments"));
	}

	/**
	 * A null array gives an empty list, so reposts and comments are never null after construction.
	 */
	public static ArrayList list(JSONArray a) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(new DetailResult(a.getJSONObject(i)));
		return list;
	}
}
