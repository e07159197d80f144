/*
 * Retry button of the person error dialog: restarts the page's load runnable on a new thread and
 * shows the page's progress dialog again, both reached through the owning dialog runnable's
 * loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.PersonDetailPageView;

final class RetryLoadListener implements DialogInterface.OnClickListener
{
    private PersonErrorDialogRunnable owner;

    RetryLoadListener( PersonErrorDialogRunnable owner ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        (new Thread(PersonDetailPageView.getLoadRunnable(owner.parent.pageView))).start();
        PersonDetailPageView.getProgressDialog(owner.parent.pageView).show();
    }
}
