/*
 * Positive-button handler of the exit dialog from HtmlBackClickListener: it sets RESULT_OK on that
 * listener's activity, asks MyApplication.appManager to exit, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.MyApplication;

final class BackExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackClickListener listener;

    BackExitDialogListener(HtmlBackClickListener backClickListener) {
        listener = backClickListener;
    }
    public final void onClick(DialogInterface dialog, int which) {
    	listener.activity.setResult(Activity.RESULT_OK);
    	MyApplication.appManager.exit();
    	System.exit(0);
    }
}
