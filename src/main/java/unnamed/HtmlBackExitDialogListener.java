/*
 * Yes-button handler of the exit dialog from HtmlBackDialogClickListener: it sets RESULT_OK on its
 * activity, calls MyApplication.appManager.exit and then stops the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.MyApplication;

final class HtmlBackExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlBackDialogClickListener listener;

    HtmlBackExitDialogListener(HtmlBackDialogClickListener backDialogClickListener) {
        listener = backDialogClickListener;
    }
    public final void onClick(DialogInterface dialog, int which) {
    	listener.activity.setResult(Activity.RESULT_OK);
    	MyApplication.appManager.exit();
    	System.exit(0);
    }
}
