/*
 * Dialog button handler that sets the owner activity's result to RESULT_CANCELED; the caller
 * receives that result only once the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.main;

/**
 * 取消键
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    private main owner;

    public CancelClickListener(main owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity is not finished here.
        owner.setResult(Activity.RESULT_CANCELED);
    }
}
