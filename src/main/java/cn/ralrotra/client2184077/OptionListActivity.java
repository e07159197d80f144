package cn.ralrotra.client2184077;

import android.view.View;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

import java.util.ArrayList;

/**
 * The "more" list: account management (left out with "HideAccount"), local settings, update
 * check, login, registration and user info.
 */
public final class OptionListActivity extends HeaderActivity {
	/** The list's backdrop; the adapter sets its background. */
	public View optionListBackground;

	@Override
	protected View createPage() {
		setHeaderTitle(getString(R.string.label_more), null);
		OptionListView page = new OptionListView(this, this);
		optionListBackground = page;
		return page;
	}

	/** Fills listView with the options; their type picks what a click opens (OptionListAdapter). */
	public static void initList(OptionListActivity activity) {
		boolean hideAccount = activity.getIntent().getBooleanExtra("HideAccount", false);
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		if (!hideAccount) {
			items.add(new OptionItem(activity, activity.getString(R.string.option_account), 1));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.option_local_settings), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		if (!hideAccount) {
			items.add(new OptionItem(activity, activity.getString(R.string.option_login), 4));
			items.add(new OptionItem(activity, activity.getString(R.string.option_register), 5));
			items.add(new OptionItem(activity, activity.getString(R.string.option_userinfo), 6));
		}
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
