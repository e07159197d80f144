/*
 * Colours the "mText" child of an ImgTxtButton white while the button has focus and gray once it
 * loses focus. The constructor ignores its owner argument.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ImgTxtButton;

/**
 * 按钮获得焦点时改变文字颜色
 */
public final class ImgTxtButtonFocusHandler implements View.OnFocusChangeListener {

	public ImgTxtButtonFocusHandler(ImgTxtButton owner) {
	}

	public final void onFocusChange(final View v, final boolean hasFocus) {
		// This expects a TextView child tagged "mText". Without one, findViewWithTag returns null
		// and the cast call fails.
		if (hasFocus) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.white));
		} else {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.gray));
		}
	}

}
