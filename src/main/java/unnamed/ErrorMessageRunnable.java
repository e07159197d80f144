/*
 * Built from an HtmlWebViewClient and an error description, it shows that description as a long
 * toast on the client's activity. It must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** Shows a page load error's message in HTML mode. */
final class ErrorMessageRunnable implements Runnable {
    private HtmlWebViewClient client;
    private String message;

    ErrorMessageRunnable(HtmlWebViewClient webViewClient, String description) {
        client = webViewClient;
        message = description;
    }

    public final void run() {
        Toast.makeText(client.activity, message, Toast.LENGTH_LONG).show();
    }
}
