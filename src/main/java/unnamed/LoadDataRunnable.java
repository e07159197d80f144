/*
 * Loads the view's assembled HTML into its WebView with network images blocked, so text appears
 * first; ContentWebViewClient.onPageFinished unblocks them. Any exception is swallowed, leaving
 * the WebView as it was.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ContentShowView;

public final class LoadDataRunnable implements Runnable
{
    private ContentShowView contentView;

    public LoadDataRunnable( ContentShowView contentView ) {
        this.contentView = contentView;
    }

    @Override
    public final void run() {
        try {
            ContentShowView.getWebView(contentView).getSettings().setBlockNetworkImage(true);
            AppLog.debug("ZhuiDebug", "ReadyLoadData");

            ContentShowView.getWebView(contentView).loadDataWithBaseURL("", ContentShowView.getHtml(contentView), "text/html", "utf-8", "");
            AppLog.debug("ZhuiDebug", "StartLoadData");
        } catch (Exception e) {
        }
    }
}
