/*
 * Keeps the menu bar's animating and shown flags in step with its show animation: start sets
 * animating, and end marks the menu shown and then clears animating. Repeats change nothing, so a
 * repeating animation stays flagged as animating until it ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2184077.view.BaseMenuBar;

/**
 * 动画播放监听
 */
public final class MenuShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar bar;

    public MenuShowAnimationListener(BaseMenuBar bar) {
        this.bar = bar;
    }

    // 动画开始时
    @Override
    public final void onAnimationStart(Animation animation) {
        // The animating flag stays true for the whole show animation.
        BaseMenuBar.setAnimating(bar, true);
    }

    // 动画重动时
    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The menu is marked shown before animating is cleared, so a false animating flag always
        // comes with the final state.
        BaseMenuBar.setMenuShown(bar, true);
        BaseMenuBar.setAnimating(bar, false);
    }
}
