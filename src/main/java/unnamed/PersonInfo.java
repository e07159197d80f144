/*
 * Reads a person from JSON. JsonFields.fill sets the plain fields, then firstStat, secondStat and
 * thirdStat are read; all three must be present, or the constructor throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A person: avatar, name, star, description, remark and three stats. */
public final class PersonInfo {
	public String avatarUrl = "";
	public String name = "";
	public String description = "";
	public String remark = "";
	public boolean starred;
	public PersonStat firstStat;
	public PersonStat secondStat;
	public PersonStat thirdStat;

	public PersonInfo(JSONObject o) throws JSONException {
		JsonFields.fill(this, o);
		firstStat = new PersonStat(o.getJSONObject("firstStat"));
		secondStat = new PersonStat(o.getJSONObject("secondStat"));
		thirdStat = new PersonStat(o.getJSONObject("thirdStat"));
	}
}
