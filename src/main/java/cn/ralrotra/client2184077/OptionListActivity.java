/*
 * A header page whose body is an OptionListView. initList fills that view's list with numbered
 * options, where type t takes the label names[t - 1]. When the "HideAccount" extra is true, only
 * types 2 and 3 are kept.
 */
package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

import java.util.ArrayList;

/** The "more" list; "HideAccount" leaves out the account options (types 1, 4, 5, 6). */
public final class OptionListActivity extends HeaderActivity {
	/**
	 * Assigned in createPage; null until the header page asks for its body.
	 */
	public View optionListBackground;

	@Override
	protected View createPage() {
		setHeaderTitle(getString(R.string.label_more), null);
		return optionListBackground = new OptionListView(this, this);
	}

	public static void initList(OptionListActivity a) {
		boolean account = !a.getIntent().getBooleanExtra("HideAccount", false);
		int[] names = {R.string.option_account, R.string.option_local_settings, R.string.option_update,
				R.string.option_login, R.string.option_register, R.string.option_userinfo};
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		for (int type = 1; type <= 6; type++) {
			// Types are 1-based into names: type 3 takes names[2], option_update. With the extra
			// absent, all six options appear in order.
			if (account || type == 2 || type == 3) {
				items.add(new OptionItem(a, a.getString(names[type - 1]), type));
			}
		}
		a.listView.setAdapter(new OptionListAdapter(a, a, items));
	}
}
