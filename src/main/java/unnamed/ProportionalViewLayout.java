/*
 * Inflates a layout resource chosen by name and sizes it to the page width, with a height of 5/8
 * of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class ProportionalViewLayout extends LinearLayout {
	public View view;

	public ProportionalViewLayout(final ModulePageLayout outerClass, final Context context, final String viewName) {
		super(context);
		// With a root given, View.inflate returns the root, so view is this layout itself.
		view = View.inflate(context, ViewUtils.getLayoutId(context, viewName), this);
		// For example, a page width of 480 gives 480 by 300, and a width of 801 gives 801 by 500
		// after integer division.
		final LayoutParams lp = new LinearLayout.LayoutParams(ModulePageLayout.getPageWidth(outerClass),
				ModulePageLayout.getPageWidth(outerClass) * 5 / 8);
		view.setLayoutParams(lp);
	}
}
