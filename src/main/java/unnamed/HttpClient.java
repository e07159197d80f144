/*
 * All HTTP traffic goes through the private send helper. It opens an HttpURLConnection, writes a
 * UTF-8 form body when one is given, requires status 200 and returns the whole body as bytes.
 * request and post decode those bytes as UTF-8 text, and request splits the query string off to
 * POST it when method is 1. loadBitmap decodes the same bytes into an image instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** The app's HTTP access to its server; failures and statuses other than 200 throw. */
public final class HttpClient {

	/** The response body of url; method 1 POSTs the URL's query as a form, others GET. */
	public static String request(Context context, String url, int method, boolean cache, boolean check) throws Exception {
		int q = url.indexOf('?');
		AppLog.log("HttpClient", method == 1 && q > 0 ? url.substring(0, q) : url); // a POSTed form stays out of the log
		return new String(method == 1 && q > 0 ? send(url.substring(0, q), url.substring(q + 1)) : send(url, null), "UTF-8");
	}

	/** POSTs the pairs as a form; returns the response body. */
	public static String post(Context context, String url, List<NameValuePair> values) throws Exception {
		StringBuilder form = new StringBuilder();
		// Pairs are joined with & in list order, with each name and value URL-encoded; a null
		// value becomes an empty value, as in a=1&b=.
		for (NameValuePair p : values)
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.name, "UTF-8")).append('=')
					.append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
		return new String(send(url, form.toString()), "UTF-8");
	}

	public static Bitmap loadBitmap(Context context, String url) throws Exception {
		byte[] bytes = send(url, null);
		// decodeByteArray returns null for bytes it cannot decode; that null is turned into an
		// exception, so callers never receive a null bitmap.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null)
			throw new Exception("not an image: " + url);
		return bitmap;
	}

	/** GETs url, or POSTs form to it when form is not null. */
	private static byte[] send(String url, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Both the connect and read timeouts are 15 seconds, and hitting either one throws out
			// to the caller.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.getOutputStream().write(form.getBytes("UTF-8"));
			}
			// Any status other than 200 throws with the code and the URL, including other 2xx
			// codes.
			if (conn.getResponseCode() != 200)
				throw new Exception("HTTP " + conn.getResponseCode() + " " + url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			in.close();
			return buf.toByteArray();
		} finally {
			// This runs after success and after every failure, so the connection is released even
			// when the status check throws.
			conn.disconnect();
		}
	}
}
