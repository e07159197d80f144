package unnamed;

import android.content.DialogInterface;

/**
 * Stays in the app after the back-key exit prompt: reports RESULT_CANCELED (0).
 */
final class HtmlBackCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackDialogClickListener listener;

    HtmlBackCancelDialogListener(HtmlBackDialogClickListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        listener.activity.setResult(0);
    }
}
