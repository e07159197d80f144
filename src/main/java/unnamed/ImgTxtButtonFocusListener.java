/*
 * Does the same as ImgTxtButtonFocusHandler: it turns the "mText" child white on gaining focus and
 * gray on losing it, and keeps no owner reference.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ImgTxtButton;

/**
 * 按钮获得焦点时改变文字颜色
 */
public final class ImgTxtButtonFocusListener implements View.OnFocusChangeListener {

	public ImgTxtButtonFocusListener(ImgTxtButton owner) {
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.white));
		} else {
			((TextView) v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.gray));
		}
	}

}
