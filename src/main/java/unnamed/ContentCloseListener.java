/*
 * Close button of the content load error dialog. It reaches the content view through the error
 * runnable's parent and finishes the activity that ContentShowView reports for it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.ContentShowView;

/**
 * Close button of a failed content load: closes the page.
 */
final class ContentCloseListener implements DialogInterface.OnClickListener {
    private LoadErrorDialogRunnable parent;

    ContentCloseListener(LoadErrorDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContentShowView.getActivity(parent.parent.contentView).finish();
    }
}
