package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.MyApplication;

/**
 * Confirms exit and ends the process.
 */
public final class HtmlExitClickListener implements DialogInterface.OnClickListener {
    private HtmlModeActivity activity;

    public HtmlExitClickListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // Cleanup must come before System.exit, since nothing runs after it.
        activity.setResult(-1);
        MyApplication.appManager.exit();
        System.exit(0);
    }
}
