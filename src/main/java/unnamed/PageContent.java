/*
 * Wraps a post page's content object; the "detail" member is required and is read as a
 * DetailResult.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A post page's content. */
public final class PageContent {
	public DetailResult detail;

	public PageContent(JSONObject o) throws JSONException {
		detail = new DetailResult(o.getJSONObject("detail"));
	}
}
