/*
 * Yes-button handler of the exit dialog that HtmlDragTouchListener opens on a tap: it sets
 * RESULT_OK on the activity, calls the app manager's exit, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.MyApplication;

final class HtmlDragExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlDragTouchListener listener;

    HtmlDragExitDialogListener(HtmlDragTouchListener dragTouchListener) {
        listener = dragTouchListener;
    }
    public final void onClick(DialogInterface dialog, int which) {
    	listener.activity.setResult(Activity.RESULT_OK);
    	MyApplication.appManager.exit();
    	System.exit(0);
    }
}
