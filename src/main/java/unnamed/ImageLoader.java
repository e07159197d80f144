package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.ralrotra.client2184077.R;

/** Loads server pictures into image views off the UI thread, keeping recent ones in memory. */
public final class ImageLoader {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Map<String, Bitmap> CACHE = new LinkedHashMap<String, Bitmap>(32, 0.75f, true) {
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > 40;
		}
	};
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * placeholder (Bitmap, Drawable or drawable id) shows meanwhile; a Handler there instead gets
	 * message 1 with the bitmap. width and height above 0 scale the picture.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, final Object placeholder,
			final int width, final int height, Object listener, int flags) {
		view.setTag(R.id.image_loader_url, url);
		Bitmap cached;
		synchronized (CACHE) {
			cached = CACHE.get(url);
		}
		if (cached != null) {
			show(view, url, cached, placeholder);
			return;
		}
		if (placeholder instanceof Bitmap)
			view.setImageBitmap((Bitmap) placeholder);
		else if (placeholder instanceof Drawable)
			view.setImageDrawable((Drawable) placeholder);
		else if (placeholder instanceof Integer && (Integer) placeholder != 0)
			view.setImageResource((Integer) placeholder);
		if (url == null || url.equals(""))
			return;
		POOL.execute(() -> {
			try {
				Bitmap b = HttpClient.loadBitmap(context, url);
				final Bitmap bitmap = width > 0 && height > 0 ? Bitmap.createScaledBitmap(b, width, height, true) : b;
				synchronized (CACHE) {
					CACHE.put(url, bitmap);
				}
				uiHandler.post(() -> show(view, url, bitmap, placeholder));
			} catch (Exception e) {
				AppLog.log("ImageLoader", url + ": " + e);
			}
		});
	}

	private static void show(ImageView view, String url, Bitmap bitmap, Object placeholder) {
		if (url.equals(view.getTag(R.id.image_loader_url))) { // a recycled view may show another URL by now
			view.setImageBitmap(bitmap);
			if (placeholder instanceof Handler)
				((Handler) placeholder).obtainMessage(1, bitmap).sendToTarget();
		}
	}
}
