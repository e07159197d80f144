/*
 * Click listener that dispatches the second stat's ActionItem through ActionDispatcher in the
 * binder's activity, with no extra argument.
 */
package unnamed;

import android.view.View;

/** Opens the list of the person's second stat. */
final class SecondStatClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonInfo info;

	SecondStatClickListener(PersonDetailBinder binder, PersonInfo info) {
		this.binder = binder;
		this.info = info;
	}

	public final void onClick(View view) {
		ActionDispatcher.dispatch(binder.activity, info.secondStat.item, null);
	}
}
