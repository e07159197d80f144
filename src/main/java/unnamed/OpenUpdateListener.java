/*
 * Each click starts a new background thread running an update check, which gets this listener and,
 * through it, the adapter.
 */
package unnamed;

import android.view.View;

final class OpenUpdateListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OpenUpdateListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
