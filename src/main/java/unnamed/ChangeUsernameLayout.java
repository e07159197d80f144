package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout
{

    public ChangeUsernameLayout(ChangeUsernameActivity changeusernameactivity, Context context)
    {
        super(context);
        activity = changeusernameactivity;
        inflate(context, 2130903052, this);
        EditText edittext = (EditText)findViewById(2131296308);
        EditText edittext1 = (EditText)findViewById(2131296309);
        ((TextView)findViewById(2131296311)).setOnClickListener(new ChangeUsernameClickListener(this, changeusernameactivity, edittext, edittext1));
        changeusernameactivity.setHeaderTitle(getResources().getString(2131165329), null);
    }

    final ChangeUsernameActivity activity;
}
