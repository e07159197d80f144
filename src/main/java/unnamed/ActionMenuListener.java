/*
 * Answers a click in the post's action-menu dialog by mapping the row index back to the menu. Rows
 * below the item count dispatch that item; the next row retries, unless optionHidden is set; any
 * other row closes the page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/** The post's action menu: its actions, then (unless hidden) retry, which reloads, then close. */
public final class ActionMenuListener implements DialogInterface.OnClickListener {
	private final WeiboDetailPageView view;
	private final ActionMenu menu;
	private final Context context;

	public ActionMenuListener(WeiboDetailPageView view, ActionMenu menu, Context context, CharSequence[] rows) {
		this.view = view;
		this.menu = menu;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Example with 3 items: rows 0 to 2 dispatch; row 3 reloads, or closes when optionHidden
		// is set, since that row is then close.
		if (which < menu.items.size()) {
			ActionDispatcher.dispatch(context, (ActionItem) menu.items.get(which), null);
		} else if (which == menu.items.size() && !menu.optionHidden.booleanValue()) {
			// Shows the progress dialog again and reruns the page's refresh task on a new thread.
			WeiboDetailPageView.getProgressDialog(view).show();
			new Thread(WeiboDetailPageView.getRefreshTask(view)).start();
		} else {
			WeiboDetailPageView.getActivity(view).closePage();
		}
	}
}
