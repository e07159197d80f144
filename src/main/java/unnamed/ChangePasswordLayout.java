package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout
{

    public ChangePasswordLayout(ChangePasswordActivity changepasswordactivity, Context context)
    {
        super(context);
        activity = changepasswordactivity;
        inflate(context, 2130903057, this);
        EditText edittext = (EditText)findViewById(2131296321);
        EditText edittext1 = (EditText)findViewById(2131296322);
        ((TextView)findViewById(2131296323)).setOnClickListener(new ChangePasswordClickListener(this, changepasswordactivity, edittext, edittext1));
        changepasswordactivity.setHeaderTitle(getResources().getString(2131165330), null);
    }

    final ChangePasswordActivity activity;
}
