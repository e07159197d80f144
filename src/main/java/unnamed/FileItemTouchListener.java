/*
 * Colours a file row by touch state. A press sets item_pressed; release or cancel restores the
 * stripe colour chosen by the row's position parity. Other events, such as moves, leave the colour
 * alone.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2184077.R;

/**
 * Highlights a file row while it is pressed and restores its stripe colour after. The click itself
 * goes on to FileItemClickListener.
 */
final class FileItemTouchListener implements View.OnTouchListener {
    private FileListAdapter adapter;
    private int position;

    FileItemTouchListener(FileListAdapter fileListAdapter, int position) {
        adapter = fileListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.item_pressed));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Odd positions get oddViewBackColor and even ones evenViewBackColor, so row 3 is odd
            // and row 0 is even. The position is fixed at construction, so a recycled row needs a
            // new listener.
            v.setBackgroundColor(v.getResources().getColor(position % 2 == 1 ? R.color.oddViewBackColor : R.color.evenViewBackColor));
        }
        // Returning false leaves the event unconsumed, so the view still performs its click and
        // FileItemClickListener runs.
        return false;
    }
}
