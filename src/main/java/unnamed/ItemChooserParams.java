package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The actions of one menu group or module item, handed along with its default action so that the
 * opened page offers them all (BaseActivity shows them as tabs).
 */
public final class ItemChooserParams implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Offer the chooser. */
	public boolean chooser;
	/** The choices (ActionItem). */
	public ArrayList actions = new ArrayList();

	public ItemChooserParams(boolean chooser, MenuGroup group, ModuleItem item) {
		this.chooser = chooser;
		if (group != null) {
			actions.addAll(group.actions);
		} else if (item != null) {
			actions.addAll(item.actions);
		}
	}
}
