package unnamed;

import android.content.DialogInterface;

/**
 * Stays in the app after the back-button exit prompt: reports RESULT_CANCELED (0).
 */
final class BackCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackClickListener listener;

    BackCancelDialogListener(HtmlBackClickListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        listener.activity.setResult(0);
    }
}
