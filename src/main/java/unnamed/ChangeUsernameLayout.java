package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.ChangeUsernameActivity;
import cn.ralrotra.client2184077.R;

public final class ChangeUsernameLayout extends RelativeLayout
{

    public ChangeUsernameLayout(ChangeUsernameActivity changeusernameactivity, Context context)
    {
        super(context);
        activity = changeusernameactivity;
        inflate(context, R.layout.change_username, this);
        EditText edittext = (EditText)findViewById(R.id.change_username_password);
        EditText edittext1 = (EditText)findViewById(R.id.change_username_new_name);
        ((TextView)findViewById(R.id.change_username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, changeusernameactivity, edittext, edittext1));
        changeusernameactivity.setHeaderTitle(getResources().getString(R.string.change_username_title), null);
    }

    final ChangeUsernameActivity activity;
}
