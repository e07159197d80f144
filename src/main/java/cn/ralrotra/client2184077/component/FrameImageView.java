/*
 * An ImageView that draws its picture on a white background with a 1-pixel light grey border,
 * cropping the picture to fill the view.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image cell of a module page: the picture fills a thin frame. */
public class FrameImageView extends ImageView {
	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable frame = new GradientDrawable();
		frame.setColor(0xFFFFFFFF);
		frame.setStroke(1, 0xFFDDDDDD);
		setBackground(frame);
		// The 2-pixel padding keeps the border and a thin white margin visible around the cropped
		// image. The units are raw pixels, not dp.
		setPadding(2, 2, 2, 2);
		setScaleType(ScaleType.CENTER_CROP);
	}
}
