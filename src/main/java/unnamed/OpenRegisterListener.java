/*
 * Starts the registration screen from the options list's activity, with the isExtends extra set to
 * true like the other option listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.RegActivity;

final class OpenRegisterListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenRegisterListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, RegActivity.class).putExtra("isExtends", true));
	}
}
