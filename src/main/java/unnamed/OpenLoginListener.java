/*
 * Opens the login screen from the options list's activity with isExtends set to true; no result is
 * requested, so the list gets nothing back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.LoginActivity;

final class OpenLoginListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenLoginListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, LoginActivity.class).putExtra("isExtends", true));
	}
}
