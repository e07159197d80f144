/*
 * Runs on a worker thread. It blocks on main's load latch until its count reaches zero, then posts
 * BannerShowRunnable to main's handler only if the banner is reported loaded.
 */
package unnamed;

import cn.ralrotra.client2184077.main;

/** Waits for the banner picture and shows the banner when it came. */
public final class BannerLoader implements Runnable {
	final main owner;

	public BannerLoader(main owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			main.getLoadLatch(owner).await();
			if (main.isBannerLoaded(owner))
				main.getHandler(owner).post(new BannerShowRunnable(this));
		} catch (InterruptedException e) {
			AppLog.log(e.toString());
		}
	}
}
