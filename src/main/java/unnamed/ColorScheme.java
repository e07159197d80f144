/*
 * Maps a row style number to a background drawable and a text colour, using two parallel
 * eight-entry tables. Out-of-range styles fall back to a zero colour and the first text colour.
 * The public fields hold stripe, row, divider and pressed colours for callers to read or change.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The colours of module pages: row backgrounds by style (0-7), stripes and dividers. */
public final class ColorScheme {
	private static final int[] BACKGROUNDS = { 0x00000000, 0xFFFFFFFF, 0xFFF4F4F4, 0xFFE8F0FA, 0xFF333333, 0xFF2D6DB5,
			0xFFFFFFFF, 0xFFFFFFFF };
	private static final int[] TEXT = { 0xFF222222, 0xFF222222, 0xFF222222, 0xFF222222, 0xFFFFFFFF, 0xFFFFFFFF,
			0xFF222222, 0xFF222222 };

	public int evenStripeColor = 0xFFFFFFFF;
	public int oddStripeColor = 0xFFF4F4F4;
	public int evenRowColor = 0xFFE8F0FA;
	public int oddRowColor = 0xFFFFFFFF;
	public int dividerColor = 0xFFDDDDDD;
	public int altDividerColor = 0xFF2D6DB5;
	public int pressedColor = 0xFFB3D4FC;

	/** 6 is framed, 7 rounded; past 7 none. */
	public final Drawable background(int style) {
		// Styles 6 and 7 get a white fill with a 1-pixel stroke in the current dividerColor. Style
		// 7 also gets an 8-pixel corner radius.
		if (style == 6 || style == 7) {
			GradientDrawable frame = new GradientDrawable();
			frame.setColor(BACKGROUNDS[style]);
			frame.setStroke(1, dividerColor);
			frame.setCornerRadius(style == 7 ? 8 : 0);
			return frame;
		}
		// For example, style 4 gives a 0xFF333333 fill, while style 9 or -1 gives colour 0, which
		// is fully transparent.
		return new ColorDrawable(style >= 0 && style < BACKGROUNDS.length ? BACKGROUNDS[style] : 0);
	}

	public final int textColor(int style) {
		// Styles 4 and 5, the dark fills, get white text. Every other style, including
		// out-of-range ones, gets 0xFF222222.
		return style >= 0 && style < TEXT.length ? TEXT[style] : TEXT[0];
	}
}
