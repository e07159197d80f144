/*
 * Shows a long toast on the content view's activity made of the network-error string, ": ", and
 * the error description the WebView reported.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

final class ErrorToastRunnable implements Runnable {

    private String message;
    private ContentWebViewClient client;

    ErrorToastRunnable(ContentWebViewClient client, String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(ContentShowView.getActivity(client.contentView),
                ContentShowView.getActivity(client.contentView).getString(R.string.error_network) + ": " + this.message,
                Toast.LENGTH_LONG)
                .show();
    }
}
