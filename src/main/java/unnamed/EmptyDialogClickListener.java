/*
 * Dialog click listener that does nothing, so a button using it only closes the dialog; the
 * activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.BaseActivity;

public final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener
{

    public EmptyDialogClickListener(BaseActivity activity)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
