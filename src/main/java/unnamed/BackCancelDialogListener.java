/*
 * No button of the exit prompt opened by the back button. It sets the owning listener's activity
 * result to RESULT_CANCELED and does not finish the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** "No" on the back-button exit prompt: RESULT_CANCELED (0). */
final class BackCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackClickListener listener;

    BackCancelDialogListener(HtmlBackClickListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.setResult(Activity.RESULT_CANCELED);
    }
}
