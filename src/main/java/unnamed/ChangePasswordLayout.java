/*
 * Inflates the change-password form into this layout, attaches a ChangePasswordClickListener
 * holding both inputs to the submit view, and sets the activity's header title. The activity field
 * is how the background task later reaches the activity's handler, preferences and finish.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.ChangePasswordActivity;
import cn.ralrotra.client2184077.R;

public final class ChangePasswordLayout extends RelativeLayout
{

    public ChangePasswordLayout(ChangePasswordActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.change_password, this);
        EditText oldPasswordInput = (EditText)findViewById(R.id.change_password_old);
        EditText newPasswordInput = (EditText)findViewById(R.id.change_password_new);
        ((TextView)findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordInput, newPasswordInput));
        activity.setHeaderTitle(getResources().getString(R.string.change_password_title), null);
    }

    final ChangePasswordActivity activity;
}
