/*
 * Runs a menu bar that toggles with a 250 ms vertical slide. onMenuClick picks the direction from
 * menuShown and attaches the matching show or hide listener. animating makes clicks during a slide
 * do nothing. Both flags are set from outside through the static setters.
 */
package cn.ralrotra.client2184077.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ImgTxtButton;

import unnamed.MenuShowAnimationListener;
import unnamed.MenuHideAnimationListener;

/** A bar of ImgTxtButtons that slides in from the bottom, and out, on each menu click. */
public class BaseMenuBar extends LinearLayout {
	private boolean animating, menuShown;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.menu_back));
	}

	public void addButton(int icon, String label, View.OnClickListener listener) {
		ImgTxtButton button = new ImgTxtButton(getContext(), icon, label);
		button.setOnClickListener(listener);
		// A width of zero with weight 1 gives every button an equal share of the bar.
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** Shows the bar when hidden and hides it when shown; ignored while it moves. */
	public void onMenuClick() {
		if (animating) {
			return;
		}
		int self = Animation.RELATIVE_TO_SELF;
		// Offsets are in units of the bar's own height. Showing moves from 1, one full height
		// below its place, to 0; hiding moves from 0 to 1.
		Animation animation = new TranslateAnimation(self, 0, self, 0, self, menuShown ? 0 : 1, self, menuShown ? 1 : 0);
		animation.setAnimationListener(menuShown ? new MenuHideAnimationListener(this) : new MenuShowAnimationListener(this));
		animation.setDuration(250);
		// Made visible before the slide so that a hidden bar can animate in.
		setVisibility(VISIBLE);
		startAnimation(animation);
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
		// Showing sets VISIBLE and hiding sets GONE, so a hidden bar takes no space.
		bar.setVisibility(shown ? VISIBLE : GONE);
	}
}
