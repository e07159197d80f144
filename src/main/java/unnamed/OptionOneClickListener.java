package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.ManageAccountActivity;

/** Option type 1: opens ManageAccountActivity. */
final class OptionOneClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionOneClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
