/*
 * Opens LocalSettingsActivity from the option list's activity when its row is clicked;
 * OptionListAdapter attaches it to rows of type 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.LocalSettingsActivity;

final class OpenLocalSettingsListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenLocalSettingsListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, LocalSettingsActivity.class);
		adapter.activity.startActivity(intent);
	}
}
