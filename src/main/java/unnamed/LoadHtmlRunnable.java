/*
 * Loads one page of content for a ContentShowView on a background thread and reports the outcome
 * through the view's handler. A loading flag on the view prevents overlapping runs, and page 1
 * resets the HTML buffer. The view's preferences, parameters and load flag are passed to
 * AppLog.loadContent, and its result is stored on the view. Success posts ResetLoadingRunnable, a
 * failed menu goes to handleResult, and an exception clears the flag and posts
 * LoadErrorDialogRunnable.
 */
package unnamed;

import cn.ralrotra.client2184077.view.ContentShowView;

public final class LoadHtmlRunnable implements Runnable
{
    /**
     * Package-visible for ResetLoadingRunnable and LoadErrorDialogRunnable.
     */
    final ContentShowView contentView;

    public LoadHtmlRunnable( ContentShowView contentView ) {
        this.contentView = contentView;
    }

    @Override
    public final void run() {
        try {
            // A run that starts while another load is active returns immediately and does nothing.
            if (!ContentShowView.isLoading(contentView)) {
                AppLog.debug("ZhuiDebug", "screenwidth" + ContentShowView.getScreenWidth(contentView) + ":");
                ContentShowView.setLoading(contentView, true);

                // Page 1 starts a fresh buffer; later pages keep the existing one.
                if( ContentShowView.getPageIndex(contentView) == 1 ) {
                    ContentShowView.setHtmlBuilder(contentView, new StringBuilder());
                }

                // Defaults are 0 for NoOptimize and false for NightMode when the preferences are
                // unset.
                int noOptimize = ContentShowView.getPreferences(contentView).getInt("NoOptimize", 0);
                ContentShowView.setNightMode(contentView, ContentShowView.getPreferences(contentView).getBoolean("NightMode", false));

                ContentShowView.setResult(contentView, AppLog.loadContent(
                        ContentShowView.getActivity(contentView),
                        ContentShowView.getActionItem(contentView).zid,
                        ContentShowView.getActionItem(contentView).actionId,
                        ContentShowView.getSourceId(contentView),
                        ContentShowView.getActionItem(contentView).actionParam,
                        ContentShowView.getPageIndex(contentView),
                        noOptimize,
                        ContentShowView.getExtraParam(contentView),
                        ContentShowView.getLoadFlag(contentView),
                        ContentShowView.getScreenWidth(contentView),
                        ContentShowView.getActionItem(contentView),
                        ContentShowView.getLoadFlag(contentView) == "1")
                );

                // The load flag is consumed, so a value set before one load does not carry over to
                // the next.
                ContentShowView.setLoadFlag(contentView, "0");
                ContentShowView.getProgressDialog(contentView).dismiss();

                AppLog.debug("ZhuiDebug", "EndLoadingHtml");
                // A null result or menu throws here and ends up in the catch below.
                if (ContentShowView.getResult(contentView).menu.success) {
                    ContentShowView.getHandler(contentView).post(new ResetLoadingRunnable(this));
                    ContentShowView.setLoading(contentView, false);
                } else {
                    ContentShowView.getProgressDialog(contentView).dismiss();
                    ActionMenu actionMenu = ContentShowView.getResult(contentView).menu;
                    contentView.handleResult(ContentShowView.getActivity(contentView), actionMenu);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContentShowView.setLoading(contentView, false);
            ContentShowView.getProgressDialog(contentView).dismiss();
            // The error dialog is posted to the handler and not shown from this background thread.
            ContentShowView.getHandler(contentView).post(new LoadErrorDialogRunnable(this, e));
        }
    }
}
