/*
 * When the user declines the back-key exit prompt, this sets the owning activity's result to
 * canceled; it does not close the activity and does nothing else.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** "No" on the back-key exit prompt: RESULT_CANCELED (0). */
final class HtmlBackCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackDialogClickListener listener;

    HtmlBackCancelDialogListener(HtmlBackDialogClickListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.setResult(Activity.RESULT_CANCELED);
    }
}
