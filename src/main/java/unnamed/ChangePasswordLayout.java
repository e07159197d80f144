package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.ChangePasswordActivity;
import cn.ralrotra.client2184077.R;

public final class ChangePasswordLayout extends RelativeLayout
{

    public ChangePasswordLayout(ChangePasswordActivity changepasswordactivity, Context context)
    {
        super(context);
        activity = changepasswordactivity;
        inflate(context, R.layout.change_password, this);
        EditText edittext = (EditText)findViewById(R.id.change_password_old);
        EditText edittext1 = (EditText)findViewById(R.id.change_password_new);
        ((TextView)findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, changepasswordactivity, edittext, edittext1));
        changepasswordactivity.setHeaderTitle(getResources().getString(R.string.change_password_title), null);
    }

    final ChangePasswordActivity activity;
}
