/*
 * Dialog button handler whose click does nothing; its constructor keeps no reference to the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.ShareActivity;

public final class ShareCancelListener implements android.content.DialogInterface.OnClickListener {
    public ShareCancelListener(ShareActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
