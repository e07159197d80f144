/*
 * Posted by LoadHtmlRunnable after a successful load so that finishLoading runs on the handler's
 * thread for the same content view.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ContentShowView;

final class ResetLoadingRunnable implements Runnable
{
    private LoadHtmlRunnable parent;

    ResetLoadingRunnable(LoadHtmlRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ContentShowView.finishLoading(parent.contentView);
    }
}
