/*
 * Draws a row of page dots in 12dp cells. The owner sets the count and the current index, and the
 * view measures and redraws itself to match.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of page dots; the current page's dot is blue, the others grey. */
public class PointPageView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float dot;
	private int count;
	private int index;

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dot = 12 * getResources().getDisplayMetrics().density;
	}

	public void setPageCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setPageIndex(int index) {
		this.index = index;
		invalidate();
	}

	public int getPageIndex() {
		return index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's specs are ignored. Width is one cell per page, with at least one cell, so a
		// count of zero still takes 12dp. For example, 5 pages at density 2 give 120 by 24 pixels.
		setMeasuredDimension((int) (dot * Math.max(count, 1)), (int) dot);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < count; i++) {
			paint.setColor(i == index ? 0xFF2D6DB5 : 0xFFBBBBBB);
			// Each dot sits in the middle of its cell with a radius of a third of the cell. An
			// index outside 0 to count-1 leaves every dot grey.
			canvas.drawCircle(dot * i + dot / 2, dot / 2, dot / 3, paint);
		}
	}
}
