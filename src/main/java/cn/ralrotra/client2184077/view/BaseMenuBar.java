package cn.ralrotra.client2184077.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ImgTxtButton;

import unnamed.MenuAnimationListener;
import unnamed.MenuHideAnimationListener;

/** A page's bar of ImgTxtButtons that slides in from the bottom and out again on each menu click. */
public class BaseMenuBar extends LinearLayout {
	private static final int DURATION = 250;
	private boolean animating;
	private boolean menuShown;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.menu_back));
	}

	public void addButton(int icon, String label, View.OnClickListener listener) {
		ImgTxtButton button = new ImgTxtButton(getContext(), icon, label);
		button.setOnClickListener(listener);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** Shows the bar when hidden and hides it when shown; ignored while it moves. */
	public void onMenuClick() {
		if (animating) {
			return;
		}
		Animation animation;
		if (menuShown) {
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			animation.setAnimationListener(new MenuHideAnimationListener(this));
		} else {
			setVisibility(VISIBLE);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			animation.setAnimationListener(new MenuAnimationListener(this));
		}
		animation.setDuration(DURATION);
		startAnimation(animation);
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	/** Also shows or hides the bar. */
	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
		bar.setVisibility(shown ? VISIBLE : GONE);
	}
}
