/*
 * Shows the person page's load error in a dialog with retry and close buttons on the page view's
 * activity; RetryLoadListener and CloseActivityListener reach the loader through parent. If the
 * dialog cannot be shown, the exception is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

final class PersonErrorDialogRunnable implements Runnable
{
    /**
     * Package-visible so the button listeners can reach the loader's page view.
     */
    final PersonDataLoader parent;
    private Exception error;

    PersonErrorDialogRunnable(PersonDataLoader parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(parent.pageView))
                .setIcon( R.drawable.wnd_error )
                .setTitle(R.string.title_error)
                .setMessage(error.getMessage())
                .setPositiveButton( R.string.title_retry, new RetryLoadListener( this ))
                .setNegativeButton( R.string.title_close, new CloseActivityListener( this ))
                .show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
