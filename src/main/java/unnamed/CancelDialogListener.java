/*
 * Dialog button handler that only reports cancellation: a click sets the PhoneGap activity's
 * result to RESULT_CANCELED and does nothing else.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.PhoneGap;

public final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    private PhoneGap phoneGap;

    public CancelDialogListener(PhoneGap phoneGap) {
        this.phoneGap = phoneGap;
    }

    public final void onClick(DialogInterface dialog, int which) {
        phoneGap.setResult(Activity.RESULT_CANCELED);
    }
}
