/*
 * Gives an ImgTxtButton the same press highlight as ImgTxtButtonTouchHandler: its "mText" child
 * turns white on DOWN and gray on UP.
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
public final class ImgTxtButtonTouchListener implements View.OnTouchListener {

	public ImgTxtButtonTouchListener(ImgTxtButton owner) {
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.white));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.gray));
		}
		// Not consuming the event keeps the button's normal click handling working.
		return false;
	}

}
