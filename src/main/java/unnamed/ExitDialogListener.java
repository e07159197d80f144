package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.PhoneGap;

/**
 * Dialog button handler that shuts the app down: a click marks the PhoneGap activity's result as
 * RESULT_OK, asks the shared app manager to exit, then ends the process.
 */
public final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    private PhoneGap phoneGap;

    public ExitDialogListener(PhoneGap phoneGap) {
        this.phoneGap = phoneGap;
    }

    public final void onClick(DialogInterface dialog, int which) {
        phoneGap.setResult(Activity.RESULT_OK);
        MyApplication.appManager.exit();
        // The process exit comes last, so the result and the manager's exit run before the process
        // stops.
        System.exit(0);
    }
}
