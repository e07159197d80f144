/*
 * Clickable span for user and topic names. On click it parses the post's userAction JSON into a
 * fresh object, sets its sourceId to the URL-encoded target and dispatches it as an ActionItem.
 * Any parse or dispatch failure is only logged, and the click does nothing more.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/** A user or topic link in a post: opens the post's userAction with SourceID = the user (or #topic#). */
public final class UserLinkSpan extends ClickableSpan {
	private final WeiboDetailPageView view;
	private final String target;

	public UserLinkSpan(WeiboDetailPageView view, String target) {
		this.view = view;
		this.target = target;
	}

	@Override
	public final void onClick(View widget) {
		try {
			JSONObject o = new JSONObject(WeiboDetailPageView.getPageData(view).content.detail.userAction);
			o.put("sourceId", URLEncoder.encode(target, "UTF-8")); // the load URL takes it as is
			ActionDispatcher.dispatch(WeiboDetailPageView.getActivity(view), new ActionItem(o), null);
		} catch (Exception e) {
			AppLog.log("UserLinkSpan", e.toString());
		}
	}
}
