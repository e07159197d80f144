package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/** A gallery that other threads can step (auto play); each step runs on the UI thread. */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollNext() {
		step(KeyEvent.KEYCODE_DPAD_RIGHT);
	}

	public void scrollPrevious() {
		step(KeyEvent.KEYCODE_DPAD_LEFT);
	}

	private void step(final int keyCode) {
		post(new Runnable() {
			public void run() {
				onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			}
		});
	}
}
