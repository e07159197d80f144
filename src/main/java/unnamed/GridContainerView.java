/*
 * Inflates the grid container layout into itself and exposes its grid view through the public grid
 * field, which is set once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.component.MyGridView;

public final class GridContainerView extends LinearLayout {

	public MyGridView grid;

	public GridContainerView(ModulePageLayout layout, Context context) {
		super(context);
		inflate(context, R.layout.grid_container, this);
		grid = (MyGridView) findViewById(R.id.grid);
	}
}
