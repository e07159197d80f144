/*
 * A Gallery that can be stepped one item forward or back from any thread. Each step is posted to
 * the view's UI queue, reads the current selection there, and moves with animation only while the
 * target stays in range.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A gallery that other threads can step (auto play); each step runs on the UI thread. */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollNext() {
		step(1);
	}

	public void scrollPrevious() {
		step(-1);
	}

	private void step(final int by) {
		post(new Runnable() {
			public void run() {
				// The position is read when the runnable runs, not when it is posted, so two quick
				// calls move two items. At either end the step does nothing rather than wrap.
				int next = getSelectedItemPosition() + by;
				if (next >= 0 && next < getCount()) {
					setSelection(next, true);
				}
			}
		});
	}
}
