package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.UserInfoActivity;

/** Option type 6: opens UserInfoActivity. */
final class OptionSixClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionSixClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
