/*
 * Builds one text cell of a module page from ModuleConfig. The settings decide its width, line
 * mode, style, colour and alignment. touch picks the selected look, with applyStyle variant 1 and
 * selectedTextColor, over the normal look, with variant 2 and textColor.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.FrameTextView;
import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class TextCellLayout extends LinearLayout {

	/**
	 * Text view.
	 */
	public FrameTextView textView;

	/**
	 * Constructor.
	 * @param context
	 *            Android Context
	 */
	public TextCellLayout(final ModulePageLayout outerClass, final Context context, final ModuleConfig settings,
			final boolean touch) {
		super(context);
		inflate(context, R.layout.text_item, this);
		textView = (FrameTextView) findViewById(R.id.text_item_text);

		// The width is fixed only for grid layouts, meaning layoutType above 1 and at least one
		// column. For example, a page width of 480 with 3 columns gives (460 / 3) - 3 = 150.
		if (settings.columns > 0 && settings.layoutType > 1) {
			textView.getLayoutParams().width = ((ModulePageLayout.getPageWidth(outerClass) - 20) / settings.columns) - 3;
			if (settings.layoutType == 3) {
				textView.setSingleLine(true);
			}
		}

		textView.applyStyle(settings, touch ? 1 : 2, ModulePageLayout.getColorScheme(outerClass));

		// The colour is set after applyStyle, so it overrides any colour applyStyle chose.
		if (touch) {
			textView.setTextColor(settings.selectedTextColor);
		} else {
			textView.setTextColor(settings.textColor);
		}

		textView.setTextSize(15);
		textView.setPadding(10, 10, 10, 10);

		// A textAlign other than 1 to 3 keeps the gravity from the inflated layout.
		switch (settings.textAlign) {
		case 1: // Align center.
			textView.setGravity(Gravity.CENTER);
			break;
		case 2: // Align left.
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			break;
		case 3: // Align right.
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		}
	}

}
