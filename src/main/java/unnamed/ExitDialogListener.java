package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.PhoneGap;

/**
 * Sets result -1 (RESULT_OK) and calls finishAll, then ends the process.
 */
public final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    private PhoneGap phoneGap;

    public ExitDialogListener(PhoneGap phonegap) {
        phoneGap = phonegap;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        phoneGap.setResult(-1);
        MyApplication.appManager.exit();
        // Kept last so the result and finishAll run before the process stops.
        System.exit(0);
    }
}
