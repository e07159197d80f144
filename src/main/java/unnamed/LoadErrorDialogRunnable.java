/*
 * Reports a failed content load in a dialog with the exception's message, offering retry and close
 * through listeners that reach the view via parent.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

final class LoadErrorDialogRunnable implements Runnable
{
    /**
     * Package-visible so ContentRetryListener and ContentCloseListener can reach the content view.
     */
    final LoadHtmlRunnable parent;
    private Exception error;

    LoadErrorDialogRunnable( LoadHtmlRunnable parent, Exception error ) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public final void run() {
        // If building or showing the dialog throws, the same message falls back to a long toast.
        try {
            (new AlertDialog.Builder(ContentShowView.getActivity(parent.contentView)))
                    .setIcon(R.drawable.wnd_error)
                    .setTitle(R.string.title_error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.title_retry, new ContentRetryListener(this))
                    .setNegativeButton(R.string.title_close, new ContentCloseListener(this))
                    .show();
        }
        catch (Exception exception) {
            Toast.makeText(ContentShowView.getActivity(parent.contentView), error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
