package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.ImageViewerActivity;
import cn.ralrotra.client2184077.MapCardActivity;
import cn.ralrotra.client2184077.MediaPlayerActivity;
import cn.ralrotra.client2184077.OptionListActivity;
import cn.ralrotra.client2184077.PaylistActivity;
import cn.ralrotra.client2184077.ShareActivity;

/**
 * Opens an action by its type: pages load through ActionLoadTask into a new BaseActivity, the other
 * types start their activity with the item's extras.
 */
public final class ActionDispatcher {
	private ActionDispatcher() {
	}

	/** context must be an Activity; chooser carries the item's other actions or is null. */
	public static void dispatch(Context context, ActionItem item, ItemChooserParams chooser) {
		Class<?> target = activityFor(item.type);
		if (target == null) {
			new ActionLoadTask(context, item, null, "", 0, 0, chooser, null, null).execute();
			return;
		}
		Intent intent = new Intent(context, target);
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.zid);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", item.actionParam);
		intent.putExtra("InnerItem", chooser);
		context.startActivity(intent);
	}

	/** The name some callers use for dispatch. */
	public static void runAction(Context context, ActionItem item, ItemChooserParams chooser) {
		dispatch(context, item, chooser);
	}

	/** The activity that opens a type other than a page, or null for a page. */
	public static Class<?> activityFor(String type) {
		switch (type == null ? "" : type) {
		case "media":
			return MediaPlayerActivity.class;
		case "image":
			return ImageViewerActivity.class;
		case "share":
			return ShareActivity.class;
		case "pay":
			return PaylistActivity.class;
		case "mapcard":
			return MapCardActivity.class;
		case "html":
			return HtmlModeActivity.class;
		case "more":
			return OptionListActivity.class;
		default:
			return null;
		}
	}

	/**
	 * Shows an error on the activity's UI thread: AlertDialogActivity when menu carries actions,
	 * otherwise an alert with the message. Safe to call from any thread.
	 */
	public static void showError(Activity activity, String message, ActionMenu menu) {
		activity.runOnUiThread(new ResultRunnable(menu, activity, message));
	}
}
