/*
 * Inflates the list container layout into itself and exposes its list view through the public list
 * field, which is set once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.component.MyListView;

public final class ListContainerView extends LinearLayout {

	public ListContainerView(ModulePageLayout layout, Context context) {
		super(context);
		inflate(context, R.layout.list_container, this);
		list = (MyListView) findViewById(R.id.list);
	}

	public MyListView list;
}
