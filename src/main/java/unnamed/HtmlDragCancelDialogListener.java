package unnamed;

import android.content.DialogInterface;

/** "No" on the drag-bar exit prompt: RESULT_CANCELED (0). */
final class HtmlDragCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlDragTouchListener listener;

    HtmlDragCancelDialogListener(HtmlDragTouchListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        listener.activity.setResult(0);
    }
}
