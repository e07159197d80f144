/*
 * Person-page click handler. It hands the chat action's item to ActionDispatcher with the binder's
 * activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

/** Opens the chat action of the person page. */
final class ChatClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonAction action;

	ChatClickListener(PersonDetailBinder binder, PersonAction action) {
		this.binder = binder;
		this.action = action;
	}

	public final void onClick(View view) {
		ActionDispatcher.dispatch(binder.activity, action.item, null);
	}
}
