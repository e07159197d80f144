/*
 * Turns the "mText" child of an ImgTxtButton white when a touch goes down and gray when it is
 * released.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ImgTxtButton;

/**
 * 按下按钮时改变文字颜色
 */
public final class ImgTxtButtonTouchHandler implements View.OnTouchListener {

	public ImgTxtButtonTouchHandler(ImgTxtButton owner) {
	}

	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only DOWN and UP change the colour. Any other action, such as a move, leaves the colour
		// as it is.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.white));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.gray));
		}
		// Returning false lets the view go on to its own touch handling, such as clicks.
		return false;
	}

}
