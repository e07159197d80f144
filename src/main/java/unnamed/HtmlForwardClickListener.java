/*
 * Forward-button handler that moves the activity's WebView one page forward when it has forward
 * history and does nothing otherwise.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.HtmlModeActivity;

public final class HtmlForwardClickListener implements View.OnClickListener {
    private HtmlModeActivity activity;

    public HtmlForwardClickListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final void onClick(View view) {
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
            return;
        }
    }
}
