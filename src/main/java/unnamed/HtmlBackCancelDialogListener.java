package unnamed;

import android.content.DialogInterface;

/** "No" on the back-key exit prompt: RESULT_CANCELED (0). */
final class HtmlBackCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackDialogClickListener listener;

    HtmlBackCancelDialogListener(HtmlBackDialogClickListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        listener.activity.setResult(0);
    }
}
