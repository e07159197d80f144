/*
 * Turns a tapped position into a menu group from the owner's app info and dispatches that group's
 * first action. The position is used directly as an index into menuGroups, so the list rows must
 * follow the same order as the groups.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2184077.main;

/**
 * 列表项单击事件
 */
public final class MenuGroupClickListener implements AdapterView.OnItemClickListener {
    private main owner;

    public MenuGroupClickListener(main owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // Clicks coming from the menu grid are not handled here.
        if (parent == main.getMenuGridView(this.owner)) {
            // 该列表的点击不在此处理
        } else {
            // Positions past the group list are ignored, and a group with no actions dispatches
            // nothing.
            if (main.getAppInfo(this.owner).menuGroups.size() > position) {
                // Example: a group with actions [A, B] dispatches A with a chooser listing A and
                // B, [A] dispatches A alone, and [] does nothing.
                if (((MenuGroup) main.getAppInfo(this.owner).menuGroups.get(position)).actions.size() > 1) {
                    // With several actions, the first is dispatched along with chooser params
                    // holding the whole group. A single action is dispatched alone.
                    ItemChooserParams chooserParams = new ItemChooserParams(true,
                            (MenuGroup) main.getAppInfo(this.owner).menuGroups.get(position),
                            null);
                    ActionDispatcher.dispatch(this.owner, (ActionItem) ((MenuGroup) main.getAppInfo(this.owner).menuGroups.get(position)).actions.get(0),
                            chooserParams);
                } else if (((MenuGroup) main.getAppInfo(this.owner).menuGroups.get(position)).actions.size() == 1) {
                    ActionDispatcher.dispatch(this.owner, (ActionItem) ((MenuGroup) main.getAppInfo(this.owner).menuGroups.get(position)).actions.get(0),
                            null);
                }
            }

        }

    }
}
