/*
 * Fetches bitmaps on a shared pool of three threads and hands them back on the main thread through
 * a Handler. Each target view is tagged with the URL it last asked for. A finished download is
 * shown only if that tag still matches, so a late result never overwrites a reused view. Cached
 * bitmaps are shown at once, on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.ralrotra.client2184077.R;

/** Loads server pictures into image views off the UI thread, keeping them in the given cache (or a shared one). */
public final class ImageLoader {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Map<String, Bitmap> SHARED = new ConcurrentHashMap<String, Bitmap>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/** width and height above 0 scale the picture. */
	public void loadImage(final Context context, final String url, final ImageView view, Map<String, Bitmap> cache,
			final int width, final int height, Object listener, int flags) {
		final Map<String, Bitmap> images = cache != null ? cache : SHARED;
		// The tag is set before the cache check, so a cache hit also claims the view and causes
		// any pending download for an earlier URL to be dropped.
		view.setTag(R.id.image_loader_url, url);
		if (images.containsKey(url)) {
			view.setImageBitmap(images.get(url));
			return;
		}
		POOL.execute(() -> {
			try {
				Bitmap b = HttpClient.loadBitmap(context, url);
				final Bitmap bitmap = width > 0 && height > 0 ? Bitmap.createScaledBitmap(b, width, height, true) : b;
				// The cache key is the URL alone, so a later call asking for another size gets
				// whichever scaled bitmap was stored first.
				images.put(url, bitmap);
				uiHandler.post(() -> {
					if (url.equals(view.getTag(R.id.image_loader_url))) // a recycled view may show another URL by now
						view.setImageBitmap(bitmap);
				});
			} catch (Exception e) {
				// A failed download is only logged, and the view keeps whatever image it already
				// showed.
				AppLog.log("ImageLoader", url + ": " + e);
			}
		});
	}
}
