/*
 * Runs an endless loop that every three seconds moves the holder's gallery one item forward or
 * back, bouncing between the two ends. The direction flag lives on the holder, and the loop stops
 * only when the thread is interrupted during its sleep.
 */
package unnamed;

import cn.ralrotra.client2184077.component.ModulePageLayout;

import java.util.ArrayList;

public final class GalleryAutoPlayTask implements Runnable {
	@Override
	public final void run() {
		do {
			try {
				Thread.sleep(3000);// 延迟三秒进行自动播放
			} catch (InterruptedException e) {
				return; // the page is gone
			}
			// The position is read before scrolling, so the flip happens on the step that reaches
			// the end. With 5 items going forward, a current position of 4 scrolls once more and
			// then reverses.
			int current = holder.gallery.getSelectedItemPosition();
			if (holder.scrollingBack) {
				holder.gallery.scrollPrevious();
				if (current <= 0) {
					holder.scrollingBack = !holder.scrollingBack;
				}
			} else {
				holder.gallery.scrollNext();
				if (current >= items.size() - 1) {
					holder.scrollingBack = !holder.scrollingBack;
				}
			}
		} while (true);
	}

	private GalleryLayout holder;
	private ArrayList items;

	public GalleryAutoPlayTask(ModulePageLayout layout, GalleryLayout holder, ArrayList items) {
		this.holder = holder;
		this.items = items;
	}
}
