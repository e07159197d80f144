/*
 * Runs an item's action when its share view is tapped. It picks the first action marked default,
 * or the first action if none is. With several actions it dispatches with item chooser parameters,
 * with one it dispatches directly, and with none it does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class ModuleShareClickListener implements View.OnClickListener {

	public ModuleShareClickListener(ModulePageLayout layout, ModuleItem item) {
		this.layout = layout;
		data = item;
	}

	@Override
	public final void onClick(View view) {
		if (data.actions == null || data.actions.size() <= 0) {
			return;
		}
		ActionItem action = (ActionItem) data.actions.get(0);
		for (int i = 0; i < data.actions.size(); i++) {
			if (((ActionItem) data.actions.get(i)).isDefault) {
				action = (ActionItem) data.actions.get(i);
				break;
			}
		}

		// For example, actions [A, B] with no default dispatch A with chooser parameters built
		// from the item.
		if (data.actions.size() > 1) {
			ItemChooserParams p = new ItemChooserParams(true, null, data);
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), action, p);
		} else if (data.actions.size() == 1 && action != null) {
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), action, null);
		}
	}

	private ModulePageLayout layout;
	private ModuleItem data;
}
