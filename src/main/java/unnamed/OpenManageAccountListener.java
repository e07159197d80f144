/*
 * Starts the account management screen from the options list's activity with the isExtends extra
 * set to true, and does not wait for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.ManageAccountActivity;

final class OpenManageAccountListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenManageAccountListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, ManageAccountActivity.class).putExtra("isExtends", true));
	}
}
