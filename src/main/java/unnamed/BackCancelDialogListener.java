package unnamed;

import android.content.DialogInterface;

/** "No" on the back-button exit prompt: RESULT_CANCELED (0). */
final class BackCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackClickListener listener;

    BackCancelDialogListener(HtmlBackClickListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        listener.activity.setResult(0);
    }
}
