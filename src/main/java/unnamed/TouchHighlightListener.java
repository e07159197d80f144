/*
 * Gives a list row a pressed colour while touched and puts back its normal background when the
 * touch ends. ItemAdapter creates one of these on each getView, so the stored position always
 * matches the row's current position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;

/**
 * Handle item adapter view touch event.
 */
final class TouchHighlightListener implements View.OnTouchListener {

	/**
	 * The adapter of the item.
	 */
	private ItemAdapter adapter;

	/**
	 * Position of this item.
	 */
	private int position;

	/**
	 * Constructor.
	 * @param target ItemAdapter
	 */
	TouchHighlightListener(final ItemAdapter target, final int position) {
		adapter = target;
		this.position = position;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(R.color.item_pressed));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// Non-zero styles first clear to transparent, then applyItemStyle paints the style's
			// own background.
			if (adapter.settings.backgroundStyle != 0) {
				v.setBackgroundColor(v.getResources().getColor(R.color.transparent));
			}

			ModulePageLayout.applyItemStyle(adapter.layout, v, adapter.settings.backgroundStyle);

			// Styles 8 and 9 then repaint the stripe by row parity, as in ItemAdapter. For
			// example, row 3 in style 8 takes the odd stripe colour.
			if (adapter.settings.backgroundStyle > 7) {
				if (adapter.settings.backgroundStyle == 8) {
					if (position % 2 == 0) {
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).evenStripeColor);
					} else {
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).oddStripeColor);
					}
				} else if (adapter.settings.backgroundStyle == 9) {
					if (position % 2 == 0) {
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).evenRowColor);
					} else {
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).oddRowColor);
					}
				}
			}
		}

		// Not consuming the touch lets the click listener that ItemAdapter sets still run.
		return false;
	}

}
