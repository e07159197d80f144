/*
 * Click on the person's first stat. It dispatches that stat's action item with the binder's
 * activity, so info.firstStat must be non-null when this listener is attached.
 */
package unnamed;

import android.view.View;

/** Opens the list of the person's first stat. */
final class FirstStatClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonInfo info;

	FirstStatClickListener(PersonDetailBinder binder, PersonInfo info) {
		this.binder = binder;
		this.info = info;
	}

	public final void onClick(View view) {
		ActionDispatcher.dispatch(binder.activity, info.firstStat.item, null);
	}
}
