/*
 * Starts the user info screen from the options list's activity, with the isExtends extra set to
 * true and no result requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.UserInfoActivity;

final class OpenUserInfoListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenUserInfoListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, UserInfoActivity.class).putExtra("isExtends", true));
	}
}
