/*
 * Fades main's cover view out over one second. Visibility is set to GONE right after the animation
 * starts rather than when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2184077.main;

public final class FadeOutRunnable implements Runnable {

	private main mainActivity;

	public FadeOutRunnable(final main mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void run() {
		AlphaAnimation anim1 = new AlphaAnimation(1.0f, 0.0f);
		anim1.setDuration(1000);
		main.getCoverView(mainActivity).startAnimation(anim1);
		main.getCoverView(mainActivity).setVisibility(View.GONE);
	}

}
