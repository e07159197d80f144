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
	
	public final void onItemClick(final AdapterView<?> adapterView, final View v, final int postion, final long id) {
		// Items with no actions ignore the click.
		if (((ModuleItem) items.get(postion)).actions == null || ((ModuleItem) items.get(postion)).actions.size() <= 0)
			return;
		ModuleItem item = (ModuleItem) items.get(postion);
		// The first action flagged as default wins, falling back to the first in the list.
		ActionItem menuSetItem = (ActionItem) item.actions.get(0);
		for (int index = 0; index < item.actions.size(); index++) {
			if (((ActionItem) item.actions.get(index)).isDefault) {
				menuSetItem = (ActionItem) item.actions.get(index);
				break;
			}
		}
		// With several actions, chooser params go along with the default action; a single action
		// runs directly.
		if (item.actions.size() > 1) {
			ItemChooserParams chooserParams = new ItemChooserParams(true, null, item);
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), menuSetItem, chooserParams);
		} else if (item.actions.size() == 1 && menuSetItem != null) {
			ActionDispatcher.dispatch(ModulePageLayout.getActivity(layout), menuSetItem, null);
		}

	}
}
