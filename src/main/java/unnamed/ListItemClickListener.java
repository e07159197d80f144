/*
 * Runs a list item's action when the item is tapped. It chooses which action to use and passes it
 * to ActionDispatcher, together with chooser parameters whenever the item has several actions.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2184077.component.ModulePageLayout;

import java.util.ArrayList;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

	private ModulePageLayout layout;
	private ArrayList items;

	/**
	 * Constructor.
	 * @param layout Module page layout.
	 */
	public ListItemClickListener(final ModulePageLayout layout, final ArrayList items) {
		this.layout = layout;
		this.items = items;
	}
	
	public final void onItemClick(final AdapterView<?> adapterView, final View v, final int position, final long id) {
		// An item with a null or empty action list ignores taps.
		if (((ModuleItem) items.get(position)).actions == null || ((ModuleItem) items.get(position)).actions.size() <= 0)
			return;
		ModuleItem item = (ModuleItem) items.get(position);
		// The first action flagged isDefault wins, otherwise the first action. For example, with
		// flags false, true, true, the second action is chosen.
		ActionItem action = (ActionItem) item.actions.get(0);
		for (int index = 0; index < item.actions.size(); index++) {
			if (((ActionItem) item.actions.get(index)).isDefault) {
				action = (ActionItem) item.actions.get(index);
				break;
			}
		}
		// With two or more actions, the chosen one is dispatched along with the whole item, so the
		// dispatcher can offer the other choices.
		if (item.actions.size() > 1) {
			ItemChooserParams chooserParams = new ItemChooserParams(true, null, item);
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), action, chooserParams);
		} else if (item.actions.size() == 1 && action != null) {
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), action, null);
		}

	}
}
