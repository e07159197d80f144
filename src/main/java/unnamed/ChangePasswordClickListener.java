/*
 * Handles the change-password submit button. Each click starts a new thread running
 * ChangePasswordTask, which reads both inputs and reaches the activity through the parent layout
 * held in these fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2184077.ChangePasswordActivity;

final class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{

    ChangePasswordClickListener(ChangePasswordLayout parent, ChangePasswordActivity activity, EditText oldPasswordInput, EditText newPasswordInput)
    {
        this.parent = parent;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
    }

    /**
     * Nothing blocks repeated clicks, so each click starts its own thread and sends its own
     * request.
     */
    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordTask(this))).start();
    }

    final ChangePasswordLayout parent;
    final EditText oldPasswordInput;
    final EditText newPasswordInput;
}
