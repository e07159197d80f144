/*
 * Retry button of the content load error dialog. It shows the content view's progress dialog again
 * first, then runs loadHtmlRunnable on a fresh thread so the reload stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.ContentShowView;

/**
 * Retry button of a failed content load: loads the page again on a new thread.
 */
final class ContentRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialogRunnable parent;

    ContentRetryListener(LoadErrorDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContentShowView.getProgressDialog(parent.parent.contentView).show();
        new Thread(parent.parent.contentView.loadHtmlRunnable).start();
    }
}
