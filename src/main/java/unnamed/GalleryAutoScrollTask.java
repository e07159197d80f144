/*
 * Every three seconds steps the container's gallery one item in the direction held by its
 * scrollingBack flag, and flips that flag at either end. The gallery therefore swings back and
 * forth until the thread is interrupted while sleeping.
 */
package unnamed;

import cn.ralrotra.client2184077.component.ModulePageLayout;

import java.util.ArrayList;

public final class GalleryAutoScrollTask implements Runnable {
	@Override
	public final void run() {
		do {
			try {
				Thread.sleep(3000);// 延迟三秒进行自动播放
			} catch (InterruptedException e) {
				return; // the page is gone
			}
			if (gallery.scrollingBack) {
				gallery.gallery.scrollPrevious();
				if (gallery.gallery.getSelectedItemPosition() <= 0)
					gallery.scrollingBack = !gallery.scrollingBack;
			} else {
				gallery.gallery.scrollNext();
				// The position is read after the scroll. With several columns the forward end is
				// pulled back by the column count: 10 items and 3 columns flip at position 6,
				// while 1 column flips at 9.
				if (gallery.gallery.getSelectedItemPosition() >= items.size() - 1
						- (config.columns > 1 ? config.columns : 0))
					gallery.scrollingBack = !gallery.scrollingBack;
			}
		} while (true);
	}

	private GalleryContainerView gallery;
	private ArrayList items;
	private ModuleConfig config;

	public GalleryAutoScrollTask(ModulePageLayout layout, GalleryContainerView gallery,
			ArrayList items, ModuleConfig config) {
		this.gallery = gallery;
		this.items = items;
		this.config = config;
	}
}
