/*
 * A TextView whose background is replaced by applyStyle from a ColorScheme. Mode 1 gives a flat
 * pressed colour; any other mode gives the drawable for the config's background style.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ColorScheme;
import unnamed.ModuleConfig;

/** A text cell of a module page, framed by its module's background style. */
public class FrameTextView extends TextView {
	public FrameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** mode 1: the pressed look; otherwise the module's background style. */
	public void applyStyle(ModuleConfig config, int mode, ColorScheme scheme) {
		if (mode == 1) {
			// A new ColorDrawable on each call, so views never share this instance.
			setBackground(new ColorDrawable(scheme.pressedColor));
		} else {
			setBackground(scheme.background(config.backgroundStyle));
		}
	}
}
