package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post (/post/Detail reply, or one row of its reposts and comments): author, time, text, picture,
 * counts, the source post it reposts, the first page of its reposts and comments, the action that
 * opens it, the action that opens a person (userAction, SourceID set per user) and its menu.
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
	public String userAction = "{}";
	public DetailResult source;
	public ArrayList reposts = new ArrayList();
	public ArrayList comments = new ArrayList();

	public DetailResult(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public DetailResult(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		menu = new ActionMenu(o.optJSONObject("status"));
		if (o.optJSONObject("item") != null)
			item = new ActionItem(o.getJSONObject("item"));
		if (o.optJSONObject("userAction") != null)
			userAction = o.getJSONObject("userAction").toString();
		if (o.optJSONObject("source") != null)
			source = new DetailResult(o.getJSONObject("source"));
		reposts = list(o.optJSONArray("reposts"));
		comments = list(o.optJSONArray("comments"));
	}

	/** The array's objects as posts; an absent array gives an empty list. */
	public static ArrayList list(JSONArray a) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(new DetailResult(a.getJSONObject(i)));
		return list;
	}
}
