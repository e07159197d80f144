/*
 * The constructor used decides the mode: home mode keeps the grid adapter and the grid entry,
 * while module mode keeps the item adapter and the module item. onClick branches on whichever
 * adapter was set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.main;

/** A click on a home grid entry (its menu group) or a module list item: one action runs, several offer the chooser. */
final class ItemClickListener implements View.OnClickListener {
	private HomeGridAdapter homeAdapter;
	private ActionItem groupItem;
	private ItemAdapter moduleAdapter;
	private ModuleItem moduleItem;

	ItemClickListener(HomeGridAdapter adapter, ActionItem item) {
		homeAdapter = adapter;
		groupItem = item;
	}

	ItemClickListener(ItemAdapter adapter, ModuleItem item) {
		moduleAdapter = adapter;
		moduleItem = item;
	}

	public final void onClick(View v) {
		if (homeAdapter != null) {
			// Groups are matched by identity against the entry the grid shows, and every matching
			// group that has actions dispatches its first action.
			for (Object o : main.getAppInfo(homeAdapter.owner).menuGroups) {
				MenuGroup group = (MenuGroup) o;
				if (group.item == groupItem && group.actions.size() > 0)
					ActionDispatcher.dispatch(homeAdapter.owner, (ActionItem) group.actions.get(0),
							group.actions.size() > 1 ? new ItemChooserParams(true, group, null) : null);
			}
		} else if (moduleItem.actions != null && moduleItem.actions.size() > 0) {
			// The first action flagged as default wins; if none is flagged, the first action in
			// the list runs.
			ActionItem action = (ActionItem) moduleItem.actions.get(0);
			for (Object a : moduleItem.actions)
				if (((ActionItem) a).isDefault) {
					action = (ActionItem) a;
					break;
				}
			// Chooser params are sent only when there is more than one action, so a single action
			// opens directly.
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(moduleAdapter.layout), action,
					moduleItem.actions.size() > 1 ? new ItemChooserParams(true, null, moduleItem) : null);
		}
	}
}
