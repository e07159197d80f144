/*
 * Inflates the change-username form into this layout, attaches a ChangeUsernameClickListener
 * holding the password and new-name inputs to the submit view, and sets the header title. The
 * activity field lets the background task reach the activity's handler, preferences and finish.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.ChangeUsernameActivity;
import cn.ralrotra.client2184077.R;

public final class ChangeUsernameLayout extends RelativeLayout
{

    public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.change_username, this);
        EditText passwordInput = (EditText)findViewById(R.id.change_username_password);
        EditText newUsernameInput = (EditText)findViewById(R.id.change_username_new_name);
        ((TextView)findViewById(R.id.change_username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, passwordInput, newUsernameInput));
        activity.setHeaderTitle(getResources().getString(R.string.change_username_title), null);
    }

    final ChangeUsernameActivity activity;
}
