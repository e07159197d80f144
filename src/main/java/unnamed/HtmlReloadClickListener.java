/*
 * Reload-button handler that reloads the current page of the activity's WebView on every click,
 * without checking any state.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.HtmlModeActivity;

public final class HtmlReloadClickListener implements View.OnClickListener {
    private HtmlModeActivity activity;

    public HtmlReloadClickListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final void onClick(View view) {
        activity.webView.reload();
    }
}
