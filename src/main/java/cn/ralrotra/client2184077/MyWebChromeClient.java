/*
 * Wraps another WebChromeClient. Progress and title callbacks are forwarded to it when it is
 * non-null. File chooser requests are adapted from the WebView's Uri[] callback into the
 * single-Uri openFileChooser overloads, and the three overloads chain down to the one-argument
 * form.
 */
package cn.ralrotra.client2184077;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Passes progress and titles to the given client; file chooser requests go to openFileChooser. */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * May be null; each forwarding method checks for that before calling it.
     */
    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    public void openFileChooser(ValueCallback callback) {
    }

    /**
     * Drops the accept type and falls through to the one-argument form.
     */
    public void openFileChooser(ValueCallback callback, String acceptType) {
        openFileChooser(callback);
    }

    /**
     * Drops the capture value and falls through to the two-argument form, so every overload ends
     * at openFileChooser(callback).
     */
    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
        openFileChooser(callback, acceptType);
    }

    /** The WebView asks here (Android 5 on); the single picked Uri goes back as an array. */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        ValueCallback<Uri> single = new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                // A null Uri is passed on as null, not as a one-element array holding null.
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        };
        String[] types = params == null ? null : params.getAcceptTypes();
        // Only the first accept type counts. With no params or no types the value is "", which
        // leads to the plain overload. For example, {"image/png", "text/plain"} gives "image/png",
        // which takes the three-argument overload with an empty capture.
        String type = types == null || types.length == 0 ? "" : types[0];
        if (type.startsWith("image/"))
            openFileChooser(single, type, "");
        else
            openFileChooser(single);
        // Returning true claims the request, so the WebView waits on filePathCallback instead of
        // cancelling the chooser.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (client != null)
            client.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (client != null)
            client.onReceivedTitle(view, title);
    }
}
