package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A person: avatar, name, star, description, remark and three stats. Texts are never null. */
public final class PersonInfo {
	public String id;
	public String avatarUrl;
	public String name;
	public boolean starred;
	public String description;
	public String remark;
	public PersonStat firstStat;
	public PersonStat secondStat;
	public PersonStat thirdStat;

	public PersonInfo(JSONObject o) throws JSONException {
		id = o.optString("id");
		avatarUrl = o.optString("avatarUrl");
		name = o.optString("name");
		starred = o.optBoolean("starred");
		description = o.optString("description");
		remark = o.optString("remark");
		firstStat = new PersonStat(o.getJSONObject("firstStat"));
		secondStat = new PersonStat(o.getJSONObject("secondStat"));
		thirdStat = new PersonStat(o.getJSONObject("thirdStat"));
	}
}
