/*
 * Reloads the content view's WebView when asked, so the page the WebView currently holds is
 * fetched again.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ContentShowView;

public final class ContentReloadCallback implements OnReloadListener
{
    private ContentShowView contentView;

    public ContentReloadCallback( ContentShowView contentView ) {
        this.contentView = contentView;
    }

    @Override
    public final void onReload() {
        ContentShowView.getWebView(contentView).reload();
    }
}
