/*
 * Posted right after a refresh link starts its reload thread: scrolls the content WebView to the
 * top-left and shows a long refresh-success toast. Because the reload runs on its own thread, this
 * can run before the new content arrives.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

final class ScrollToTopRunnable implements Runnable {
    private ContentWebViewClient client;

    ScrollToTopRunnable(ContentWebViewClient parent) {
        client = parent;
    }

    @Override
    public final void run() {
        ContentShowView.getWebView(client.contentView).scrollTo(0, 0);
        Toast.makeText(ContentShowView.getActivity(client.contentView),
                ContentShowView.getActivity(client.contentView).getString(R.string.title_refreshsuccess),
                Toast.LENGTH_LONG).show();
    }
}
