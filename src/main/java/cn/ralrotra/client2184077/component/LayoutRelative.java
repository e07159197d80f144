/*
 * A RelativeLayout that takes every touch away from its children while slideEnabled and
 * menuShowing are both true, and feeds those touches to a GestureDetector. The scrolling flag is
 * set from outside through setScrolling and read here. When the detector reports a gesture, or the
 * finger lifts while the flag is set, the flag is cleared and a BaseActivity host toggles its
 * sliding menu.
 */
package cn.ralrotra.client2184077.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.BaseActivity;

import unnamed.ScrollGestureListener;

/** BaseActivity's page panel, which slides aside for the menu; while it shows, a rightward drag or a tap closes it. */
public class LayoutRelative extends RelativeLayout {
	/**
	 * menuShowing is kept by outside code; this class only reads it.
	 */
	public boolean slideEnabled = true, menuShowing;
	private boolean scrolling;
	private Context host;
	private GestureDetector detector;

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		host = context;
		detector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	public void setTouchable(boolean touchable) {
		slideEnabled = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true stops the gesture from reaching child views, so the page cannot be
		// clicked while the menu shows.
		return (slideEnabled && menuShowing) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!(slideEnabled && menuShowing)) {
			return super.onTouchEvent(ev);
		}
		boolean dragged = detector.onTouchEvent(ev);
		// The flag is cleared before the toggle, so each gesture toggles at most once. If
		// scrolling was never set, touches are consumed and nothing else happens.
		if (scrolling && (dragged || ev.getAction() == MotionEvent.ACTION_UP)) {
			scrolling = false;
			// Only a BaseActivity host can toggle; any other context just consumes the touch.
			if (host instanceof BaseActivity) {
				((BaseActivity) host).toggleSlidingMenu();
			}
		}
		return true;
	}

	public static Context getHostContext(LayoutRelative layout) {
		return layout.host;
	}

	public static boolean isScrolling(LayoutRelative layout) {
		return layout.scrolling;
	}

	public static void setScrolling(LayoutRelative layout, boolean scrolling) {
		layout.scrolling = scrolling;
	}
}
