/*
 * A container that inflates the text_item layout into itself and exposes its FrameTextView as a
 * label for the page to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.FrameTextView;
import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class TextLabelLayout extends LinearLayout {

	/**
	 * Text view.
	 */
	public FrameTextView textView;

	/**
	 * Constructor.
	 * @param context
	 *            Android Context
	 */
	public TextLabelLayout(final ModulePageLayout outerClass, final Context context) {
		super(context);
		inflate(context, R.layout.text_item, this);
		textView = (FrameTextView) findViewById(R.id.text_item_text);
	}

}
