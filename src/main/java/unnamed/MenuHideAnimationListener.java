/*
 * Tracks a menu bar's hide animation: marks the bar as animating when it starts, and on end
 * records the menu as hidden and clears the animating flag.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2184077.view.BaseMenuBar;

/**
 * 隐藏菜单监听
 */
public final class MenuHideAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar bar;

    public MenuHideAnimationListener(BaseMenuBar bar) {
        this.bar = bar;
    }

    // 开始播放时
    @Override
    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(bar, true);
    }

    // 动画重动时
    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The shown flag changes only here, so while the animation plays the bar still counts as
        // shown.
        BaseMenuBar.setMenuShown(bar, false);
        BaseMenuBar.setAnimating(bar, false);
    }
}
