/*
 * Handles the change-username submit button. Each click starts a new thread running
 * ChangeUsernameTask, which reads the password and new name inputs kept in these fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2184077.ChangeUsernameActivity;

final class ChangeUsernameClickListener
    implements android.view.View.OnClickListener
{

    ChangeUsernameClickListener(ChangeUsernameLayout parent, ChangeUsernameActivity activity, EditText passwordInput, EditText newUsernameInput)
    {
        this.parent = parent;
        this.passwordInput = passwordInput;
        this.newUsernameInput = newUsernameInput;
    }

    /**
     * Nothing blocks repeated clicks, so each click starts its own thread and sends its own
     * request.
     */
    public final void onClick(View view)
    {
        (new Thread(new ChangeUsernameTask(this))).start();
    }

    final ChangeUsernameLayout parent;
    final EditText passwordInput;
    final EditText newUsernameInput;
}
