/*
 * Error-dialog button handler that finishes the activity hosting the person detail page, reached
 * through the owning dialog runnable's loader; the dialog and button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.PersonDetailPageView;

final class CloseActivityListener implements DialogInterface.OnClickListener
{
    private PersonErrorDialogRunnable owner;

    CloseActivityListener( PersonErrorDialogRunnable owner ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getActivity(owner.parent.pageView).finish();
    }
}
