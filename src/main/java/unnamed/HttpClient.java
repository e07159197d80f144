package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The app's HTTP access to its server.
 */
public final class HttpClient {
	private static final int TIMEOUT = 15000;

	/**
	 * Requests url and returns the response body. method 1 POSTs the URL's query as a form, any
	 * other value GETs. Throws on a failed connection or a status other than 200.
	 */
	public static String request(Context context, String url, int method, boolean cache, boolean check) throws Exception {
		AppLog.log("HttpClient", url);
		HttpURLConnection conn;
		if (method == 1 && url.indexOf('?') > 0) {
			conn = postForm(url.substring(0, url.indexOf('?')), url.substring(url.indexOf('?') + 1));
		} else {
			conn = open(url);
			conn.setUseCaches(cache);
		}
		return new String(read(conn), "UTF-8");
	}

	/** POSTs the pairs as a form to url and returns the response body. */
	public static String post(Context context, String url, List<NameValuePair> values) throws Exception {
		AppLog.log("HttpClient", "POST " + url);
		StringBuilder form = new StringBuilder();
		for (NameValuePair p : values) {
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.name, "UTF-8")).append('=')
					.append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
		}
		return new String(read(postForm(url, form.toString())), "UTF-8");
	}

	/** Downloads an image; throws when it can't be had or decoded. */
	public static Bitmap loadBitmap(Context context, String url) throws Exception {
		byte[] bytes = read(open(url));
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			throw new Exception("not an image: " + url);
		}
		return bitmap;
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static HttpURLConnection postForm(String url, String form) throws Exception {
		HttpURLConnection conn = open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		return conn;
	}

	private static byte[] read(HttpURLConnection conn) throws Exception {
		try {
			int code = conn.getResponseCode();
			if (code != 200) {
				throw new Exception("HTTP " + code + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
