package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.RegActivity;

/** Option type 5: opens RegActivity. */
final class OptionFiveClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionFiveClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
