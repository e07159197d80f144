/*
 * Works like the back-key case, but for the prompt raised from the drag bar: declining only sets a
 * canceled result on the owner's activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** "No" on the drag-bar exit prompt: RESULT_CANCELED (0). */
final class HtmlDragCancelDialogListener implements DialogInterface.OnClickListener {
    private HtmlDragTouchListener listener;

    HtmlDragCancelDialogListener(HtmlDragTouchListener owner) {
        listener = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.setResult(Activity.RESULT_CANCELED);
    }
}
