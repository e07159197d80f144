/*
 * Forwards any click on the view it is attached to onto the menu bar's onMenuClick, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.view.BaseMenuBar;

/**
 * 菜单栏点击
 */
public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar bar;

    public MenuBarClickListener(BaseMenuBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        bar.onMenuClick();
    }
}
