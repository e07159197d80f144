/*
 * Gesture callbacks for LayoutRelative that only react while sliding is enabled and the menu is
 * showing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.ralrotra.client2184077.component.LayoutRelative;

/**
 * 处理 LayoutRelative 滚动。
 */
public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	private LayoutRelative layout;

	public ScrollGestureListener(LayoutRelative layout) {
		super();
		this.layout = layout;
	}

	/**
	 * 点击下去时记录菜单处于滚动状态中
	 */
	@Override
	public final boolean onDown(final MotionEvent e) {
		// The scrolling flag is raised on every press in that state and never cleared in this
		// class.
		if (layout.slideEnabled && layout.menuShowing) {
			LayoutRelative.setScrolling(layout, true);
		}
		return super.onDown(e);
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		if (e1 != null && e2 != null) {
			if (layout.slideEnabled && layout.menuShowing) {
				if (!LayoutRelative.isScrolling(layout)) {
					if (LayoutRelative.getHostContext(layout) != null) {
						LayoutRelative.getHostContext(layout);
					}
				}
				// A scroll counts only when the finger has moved right, with less than 6 pixels of
				// vertical drift. For example, (100,50) to (140,53) gives -40 and 3, which returns
				// true. A null event or an inactive menu returns false.
				return (e1.getX() - e2.getX() < 0) && (Math.abs(e1.getY() - e2.getY()) < 6);
			}
		}
		return false;
	}

}
