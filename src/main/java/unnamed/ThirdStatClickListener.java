/*
 * Click listener that dispatches the third stat's ActionItem through ActionDispatcher in the
 * binder's activity, with no extra argument.
 */
package unnamed;

import android.view.View;

/** Opens the list of the person's third stat. */
final class ThirdStatClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonInfo info;

	ThirdStatClickListener(PersonDetailBinder binder, PersonInfo info) {
		this.binder = binder;
		this.info = info;
	}

	public final void onClick(View view) {
		ActionDispatcher.dispatch(binder.activity, info.thirdStat.item, null);
	}
}
