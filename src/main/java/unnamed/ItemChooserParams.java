/*
 * Serializable so it can travel with the dispatched action. The constructor copies the group's
 * actions when a group is given, and otherwise the item's, which must then not be null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A group's or item's actions, handed along with its default action; the opened page offers them as tabs. */
public final class ItemChooserParams implements Serializable {
	public boolean chooser;
	public ArrayList actions = new ArrayList();

	public ItemChooserParams(boolean chooser, MenuGroup group, ModuleItem item) {
		this.chooser = chooser;
		actions.addAll(group != null ? group.actions : item.actions);
	}
}
