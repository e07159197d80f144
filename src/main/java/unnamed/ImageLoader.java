package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cn.ralrotra.client2184077.R;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the UI thread (HttpClient.loadBitmap) and sets them on their ImageView. A view
 * reused for another URL meanwhile keeps the newer one.
 */
public final class ImageLoader {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * cache: bitmaps by URL, looked in first and filled (null: none). width, height: scale to that
	 * size when both are set (0: as delivered). done: run on the UI thread once the image is set
	 * (null: none). placeholder: drawable shown while loading (0: leave the view as is).
	 */
	public final void loadImage(final Context context, final String url, final ImageView view,
			final Map<String, Bitmap> cache, final int width, final int height, final Runnable done,
			int placeholder) {
		if (url == null || url.equals("")) {
			return;
		}
		view.setTag(R.id.image_url, url);
		Bitmap cached = cache == null ? null : cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != 0) {
			view.setImageResource(placeholder);
		}
		POOL.execute(new Runnable() {
			public void run() {
				try {
					Bitmap b = HttpClient.loadBitmap(context, url);
					if (width > 0 && height > 0) {
						b = Bitmap.createScaledBitmap(b, width, height, true);
					}
					final Bitmap bitmap = b;
					if (cache != null) {
						cache.put(url, bitmap);
					}
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(view.getTag(R.id.image_url))) {
								view.setImageBitmap(bitmap);
								if (done != null) {
									done.run();
								}
							}
						}
					});
				} catch (Exception e) {
					AppLog.log("ImageLoader", url + ": " + e);
				}
			}
		});
	}
}
