/*
 * Drags a view vertically together with the activity's bottom bar, and treats a tap without
 * movement as a back action. ACTION_DOWN records the raw Y and clears the moved flag. ACTION_MOVE
 * shifts both views by the change since the last accepted move, clamped between 0 and the
 * activity's max drag Y. ACTION_UP either ends the drag or goes back in the WebView, asking to
 * confirm exit when there is no history. The start Y and the dragging and moved flags live on the
 * activity and are shared with HtmlToolbarTouchListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.R;

//滑动处理程序
public final class HtmlDragTouchListener implements View.OnTouchListener {
    final HtmlModeActivity activity;

    public HtmlDragTouchListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = false;
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setDragStartY(activity, (int)motionevent.getRawY());//返回事件绝对位置的Y坐标。 (y坐标包括任何问题图形偏移)
                HtmlModeActivity.setDragging(activity, true);
                HtmlModeActivity.setMoved(activity, false);
                // Returning false leaves the event to the view's own handling.
                return flag;
            case MotionEvent.ACTION_MOVE:
                int dy = (int)motionevent.getRawY() - HtmlModeActivity.getDragStartY(activity);//高度相减
                int left = view.getLeft();
                int barLeft = HtmlModeActivity.getBottomBar(activity).getLeft();
                int top = view.getTop() + dy;
                int right = view.getRight();
                int barRight = HtmlModeActivity.getBottomBar(activity).getRight();
                int bottom = dy + view.getBottom();
                if (HtmlModeActivity.isDragEnabled(activity)) {
                    // Moves of 5 pixels or less are ignored and do not reset the start Y, so small
                    // steps add up: three moves of 2 pixels each give dy values of 2, 4 and then
                    // 6, and only the third moves the view.
                    if (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5) {
                        if (top < 0) {
                            top = 0;
                            bottom = 0 + view.getHeight();
                        }
                        // The bottom clamp runs second, so a view taller than the max drag Y ends
                        // with its bottom on that limit and a negative top.
                        if (bottom > HtmlModeActivity.getMaxDragY(activity)) {
                            bottom = HtmlModeActivity.getMaxDragY(activity);
                            top = bottom - view.getHeight();
                        }
                        view.layout(left, top, right, bottom);
                        HtmlModeActivity.getBottomBar(activity).layout(barLeft, top, barRight, bottom);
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
                // After a real drag, lifting the finger ends the drag, and the case falls through
                // to the default, which returns false.
                if (HtmlModeActivity.isMoved(activity)) {
                    HtmlModeActivity.setDragging(activity, false);
                } else if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                    // Returning true consumes the tap once the WebView has gone back.
                    return true;
                } else {
                    (new AlertDialog.Builder(activity).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.exitConfirm)).setPositiveButton(R.string.yes, new HtmlDragExitDialogListener(this)).setNegativeButton(R.string.no, new HtmlDragCancelDialogListener(this)).show();
                    return flag;
                }
            default:
                return false;
        }
    }
}
