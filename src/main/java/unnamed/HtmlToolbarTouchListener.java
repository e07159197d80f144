/*
 * Drags a view vertically together with the activity's top bar, using the same shared start Y,
 * dragging flag and moved flag as HtmlDragTouchListener. A tap without movement shows the button
 * bar and hides both the top and bottom bars.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2184077.HtmlModeActivity;

public final class HtmlToolbarTouchListener implements View.OnTouchListener {
	private HtmlModeActivity activity;

	public HtmlToolbarTouchListener(HtmlModeActivity htmlModeActivity) {
		super();
		activity = htmlModeActivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean flag = false;
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setDragStartY(activity, (int)motionevent.getRawY());
			HtmlModeActivity.setMoved(activity, false);
			HtmlModeActivity.setDragging(activity, true);
			return flag;
		case MotionEvent.ACTION_MOVE:
			int barLeft = HtmlModeActivity.getTopBar(activity).getLeft();
			int left = view.getLeft();
			int rawY = (int)motionevent.getRawY();
			int startY = HtmlModeActivity.getDragStartY(activity);
			int dy = rawY - startY;
			int top = view.getTop() + dy;
			int barRight = HtmlModeActivity.getTopBar(activity).getRight();
			int right = view.getRight();
			int bottom = dy + view.getBottom();
			if (HtmlModeActivity.isDragEnabled(activity)) {
				// The 5-pixel threshold and the clamp between 0 and the max drag Y match the
				// bottom-bar drag, and moves below the threshold keep the old start Y so that they
				// accumulate.
				if (Math.abs(top - view.getTop()) > 5 || 
				    Math.abs(bottom - view.getBottom()) > 5) {
					if (top < 0) {
						top = 0;
						bottom = 0 + view.getHeight();
					}
					if (bottom > HtmlModeActivity.getMaxDragY(activity)) {
						bottom = HtmlModeActivity.getMaxDragY(activity);
						top = bottom - view.getHeight();
					}
					view.layout(left, top, right, bottom);
					HtmlModeActivity.getTopBar(activity).layout(barLeft, top, barRight, bottom);
					HtmlModeActivity.setDragStartY(activity, (int)motionevent.getRawY());
					HtmlModeActivity.setMoved(activity, true);
				} else {
					return flag;
				}
			} else {
				return flag;
			}
			return flag;
		case MotionEvent.ACTION_UP:
			if (!HtmlModeActivity.isMoved(activity)) {
				// A tap swaps the bars only when the button bar is not already visible, so
				// repeated taps change nothing.
				if (HtmlModeActivity.getButtonBar(activity).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getButtonBar(activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getTopBar(activity).setVisibility(View.GONE);
					HtmlModeActivity.getBottomBar(activity).setVisibility(View.GONE);
				}
			}
			// Dragging is cleared on every ACTION_UP, after which the case falls through and
			// returns false.
			HtmlModeActivity.setDragging(activity, false);
		default:
			return flag;
		}
	}
}
