/*
 * Runs the action of a tapped list or grid item. The item is looked up by position in the shared
 * list, and the first default action (or else the first action) is picked. It is dispatched with
 * chooser parameters when the item has more than one action.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2184077.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Items with a null or empty action list are ignored.
		if (((ModuleItem) items.get(position)).actions == null || ((ModuleItem) items.get(position)).actions.size() <= 0)
			return;
		ModuleItem d = (ModuleItem) items.get(position);
		ActionItem action0 = (ActionItem) d.actions.get(0);
		for (int j = 0; j < d.actions.size(); j++) {
			if (((ActionItem) d.actions.get(j)).isDefault) {
				action0 = (ActionItem) d.actions.get(j);
				break;
			}
		}
		// For example, a single action [A] dispatches A with null parameters, while [A, B] with no
		// default dispatches A plus chooser parameters.
		if (d.actions.size() > 1) {
			ItemChooserParams p = new ItemChooserParams(true, null, d);
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), action0, p);
		} else if (d.actions.size() == 1 && action0 != null)
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), action0, null);
	}

	private ModulePageLayout layout;
	private ArrayList items;

	public ModuleItemClickListener(ModulePageLayout layout, ArrayList items) {
		this.layout = layout;
		this.items = items;
	}
}
