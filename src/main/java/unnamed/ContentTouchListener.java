/*
 * Touch listener for the content page. It reveals the top and bottom bars, keeps focus on the
 * touched view and decides during a drag whether the activity's sliding menu may take the gesture.
 * Down and move store their x positions on the ContentShowView so the move branch can compare
 * them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2184077.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener
{
    public ContentTouchListener( ContentShowView contentView, ActionItem item ) {
        this.contentView = contentView;
        this.item = item;
    }

    private ContentShowView contentView;
    private ActionItem item;

    @Override
    public final boolean onTouch( View view, MotionEvent ev ) {
        // For any showType other than 1, every touch hides the hint and shows both bars.
        if (item.showType != 1) {
            ContentShowView.getHintView(contentView).setVisibility(View.GONE);
            ContentShowView.getTopBar(contentView).setVisibility(View.VISIBLE);
            ContentShowView.getBottomBar(contentView).setVisibility(View.VISIBLE);
        }

        // Actions other than down, up and move get only the bar handling above.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ContentShowView.setDownX(contentView, ev.getX());
                // Focus is requested on both down and up so the view keeps input focus after a
                // tap.
                if( !view.hasFocus() ) {
                    view.requestFocus();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if( !view.hasFocus() ) {
                    view.requestFocus();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: down at x=100 and move at x=130 on an unscrolled page gives 30 > 0, so
                // the menu becomes touchable; a move to x=90 gives -10 and locks it.
                ContentShowView.setMoveX(contentView, ev.getX());
                // the sliding menu only takes rightward drags at the left edge of the page; leftward
                // ones scroll the page
                if( view.getScrollX() == 0 && ContentShowView.getMoveX(contentView) - ContentShowView.getDownX( contentView ) > 0.0F ) {
                    ContentShowView.getActivity(contentView).slidingMenu.setTouchable(true);
                } else {
                    ContentShowView.getActivity(contentView).slidingMenu.setTouchable(false);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and handles
        // clicks as usual.
        return false;
    }
}
