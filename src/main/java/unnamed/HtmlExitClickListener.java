/*
 * Dialog button handler that closes the whole app: it sets RESULT_OK on the HTML activity, calls
 * MyApplication.appManager.exit, and then stops the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.MyApplication;

public final class HtmlExitClickListener implements DialogInterface.OnClickListener {
    private HtmlModeActivity activity;

    public HtmlExitClickListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        MyApplication.appManager.exit();
        System.exit(0);
    }
}
