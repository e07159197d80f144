package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2184077.ChangePasswordActivity;

final class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{

    ChangePasswordClickListener(ChangePasswordLayout changepasswordlayout, ChangePasswordActivity changepasswordactivity, EditText edittext, EditText edittext1)
    {
        parent = changepasswordlayout;
        oldPasswordInput = edittext;
        newPasswordInput = edittext1;
    }

    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordTask(this))).start();
    }

    final ChangePasswordLayout parent;
    final EditText oldPasswordInput;
    final EditText newPasswordInput;
}
