/*
 * A container that inflates the list layout into itself and exposes the MyListView inside, so the
 * page can attach adapters and listeners to it.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.component.MyListView;

public final class ListViewLayout extends LinearLayout {

	/**
	 * My list view.
	 */
	public MyListView listView;

	/**
	 * Constructor.
	 * @param context
	 *            Android Context
	 */
	public ListViewLayout(final ModulePageLayout layout, final Context context) {
		super(context);
		inflate(context, R.layout.list, this);
		listView = (MyListView) findViewById(R.id.list);
	}

}
