/*
 * Routes an ActionItem by its type. activityFor maps the type to an activity class, and dispatch
 * either starts that activity with the item and its ids as extras or, when there is no class (a
 * page), runs an ActionLoadTask with page 1. showError passes an error to a ResultRunnable on the
 * UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2184077.*;

/** Opens an action by its type: pages load (ActionLoadTask) into a new BaseActivity opened for its result (60234), other types start their activity. */
public final class ActionDispatcher {
	/** context must be an Activity. */
	public static void dispatch(Context context, ActionItem item, ItemChooserParams chooser) {
		Class<?> target = activityFor(item.type);
		if (target == null) {
			// A page is loaded first; the task decides how the result is shown.
			new ActionLoadTask(context, item, null, "", 0, 1, chooser, null, null).execute();
		} else {
			// The whole item goes as the "ActionItem" extra, and its ids and param also go as
			// separate extras.
			context.startActivity(new Intent(context, target).putExtra("ActionItem", item).putExtra("ZID", item.zid)
					.putExtra("ActionID", item.actionId).putExtra("SourceID", item.sourceId)
					.putExtra("ActionParam", item.actionParam).putExtra("InnerItem", chooser));
		}
	}

	/** The activity of a type other than page (null for a page). */
	public static Class<?> activityFor(String type) {
		// A switch on a null string throws NullPointerException; ActionItem's type starts as
		// "page".
		switch (type) {
		case "media": return MediaPlayerActivity.class;
		case "image": return ImageViewerActivity.class;
		case "share": return ShareActivity.class;
		case "pay": return PaylistActivity.class;
		case "mapcard": return MapCardActivity.class;
		case "html": return HtmlModeActivity.class;
		case "more": return OptionListActivity.class;
		// "page" and any unknown type fall through to null, so dispatch loads them as pages.
		default: return null;
		}
	}

	/** From any thread: AlertDialogActivity when menu has actions, else an alert with the message. */
	public static void showError(Activity activity, String message, ActionMenu menu) {
		// runOnUiThread runs the runnable at once when called on the UI thread and posts it
		// otherwise.
		activity.runOnUiThread(new ResultRunnable(menu, activity, message));
	}
}
