/*
 * Shows the owner's banner view with the background color from the owner's app info, then
 * schedules the owner's hide-banner runnable on the owner's handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.main;

final class BannerShowRunnable implements Runnable {
	private BannerLoader holder;

	BannerShowRunnable(BannerLoader holder) {
		this.holder = holder;
	}

	public final void run() {
		main.getBannerView(this.holder.owner).setBackgroundColor(main.getAppInfo(this.holder.owner).banner.backgroundColor);
		// The hide runnable is scheduled banner.duration milliseconds later.
		main.getBannerView(this.holder.owner).setVisibility(View.VISIBLE);
		main.getHandler(this.holder.owner).postDelayed(main.getHideBannerRunnable(this.holder.owner),
				main.getAppInfo(this.holder.owner).banner.duration);
	}
}
