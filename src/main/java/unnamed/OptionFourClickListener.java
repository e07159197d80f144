package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.LoginActivity;

/** Option type 4: opens LoginActivity. */
final class OptionFourClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionFourClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
