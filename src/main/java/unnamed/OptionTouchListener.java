/*
 * Paints the pressed colour on touch down and makes the row transparent on up or cancel, while
 * moves leave the colour as it is. Returning false lets the view still handle the click.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2184077.R;

/** Highlights a pressed row; the click goes on. */
final class OptionTouchListener implements View.OnTouchListener {
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		int a = event.getAction();
		if (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundResource(a == MotionEvent.ACTION_DOWN ? R.color.item_pressed : R.color.transparent);
		}
		return false;
	}
}
