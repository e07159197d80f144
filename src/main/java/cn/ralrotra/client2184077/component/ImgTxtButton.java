/*
 * A vertical, centred LinearLayout that holds an ImageView above a grey TextView and acts as one
 * clickable, focusable control. The focus and touch listeners built on this view handle its
 * pressed and focused look. The second constructor also sets the icon resource and the label.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;

import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonTouchListener;

/** A button of an icon over a text; the text (tag "mText") turns white while pressed or focused. */
public class ImgTxtButton extends LinearLayout {
	public ImageView image;
	public TextView text;

	public ImgTxtButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		// The layout takes clicks and focus itself, so the child views need neither.
		setFocusable(true);
		image = new ImageView(context);
		text = new TextView(context);
		// The tag lets other code find the label with findViewWithTag.
		text.setTag("mText");
		text.setTextColor(getResources().getColor(R.color.gray));
		text.setGravity(Gravity.CENTER);
		addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
		setOnTouchListener(new ImgTxtButtonTouchListener(this));
	}

	public ImgTxtButton(Context context, int icon, String label) {
		// Null attrs builds the same child views as inflation does; the icon and label are filled
		// in afterwards.
		this(context, null);
		image.setImageResource(icon);
		text.setText(label);
	}
}
