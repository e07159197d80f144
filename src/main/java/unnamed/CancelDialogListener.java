package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.PhoneGap;

/**
 * Dialog button handler that sets the activity result to 0 (RESULT_CANCELED) without finishing the
 * activity.
 */
public final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    private PhoneGap phoneGap;

    public CancelDialogListener(PhoneGap phonegap) {
        phoneGap = phonegap;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        phoneGap.setResult(0);
    }
}
