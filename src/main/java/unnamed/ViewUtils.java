/*
 * Stateless static helpers: dip-to-pixel conversion, drawable and layout ids looked up by name in
 * the app's own package, MD5-based file names, and PNG encoding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** Small helpers for sizes, resources and images. */
public final class ViewUtils {
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before truncating rounds the result. For example, 10 dip at density 1.5 gives
		// 15.5, so 15; at density 2.625 it gives 26.25 + 0.5, so 26.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A drawable's id by name, 0 when there is none. */
	public static int getResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		// Like getResourceId, this returns 0 when no layout has that name.
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/** The text's MD5 in hex, for file names. */
	public static String hash(String text) {
		try {
			// The positive BigInteger drops leading zero digits, so a digest whose first hex digit
			// is 0 gives fewer than 32 characters.
			return new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))).toString(16);
		} catch (Exception e) {
			// Falls back to the string's hash code when MD5 or UTF-8 is unavailable, so names from
			// the two paths differ in form.
			return String.valueOf(text.hashCode());
		}
	}

	/** PNG bytes of the bitmap; recycle frees it afterwards. */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle)
			bitmap.recycle();
		return out.toByteArray();
	}
}
