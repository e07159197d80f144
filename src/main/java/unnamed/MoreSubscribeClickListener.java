/*
 * Dispatches the list's moreAction from the binder's activity with no chooser params. The field is
 * read at click time, so later changes to the list are picked up.
 */
package unnamed;

import android.view.View;

/** Opens the list of all the person's subscriptions. */
final class MoreSubscribeClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final SubscriptionList list;

	MoreSubscribeClickListener(PersonDetailBinder binder, SubscriptionList list) {
		this.binder = binder;
		this.list = list;
	}

	public final void onClick(View view) {
		ActionDispatcher.dispatch(binder.activity, list.moreAction, null);
	}
}
