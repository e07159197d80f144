package unnamed;

import android.view.View;

/** Option type 3: checks for a newer version in the background (UpdateCheckTask). */
final class OpenUpdateListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OpenUpdateListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
