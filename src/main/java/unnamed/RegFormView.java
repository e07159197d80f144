/*
 * Builds the registration form. It inflates reg_form, finds the four input fields and the submit
 * view, and attaches a RegSubmitListener that reads those fields on click. It also sets the
 * activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.RegActivity;

public final class RegFormView extends RelativeLayout {
    final RegActivity activity;

    public RegFormView(RegActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.reg_form, this);
        EditText usernameField = (EditText) findViewById(R.id.reg_username);
        EditText passwordField = (EditText) findViewById(R.id.reg_password);
        EditText phoneField = (EditText) findViewById(R.id.reg_password_again);
        EditText emailField = (EditText) findViewById(R.id.reg_email);
        TextView submitView = (TextView) findViewById(R.id.reg_submit);
        submitView.setOnClickListener(new RegSubmitListener(this, activity, usernameField, passwordField, phoneField, emailField));
        activity.setHeaderTitle(getResources().getString(R.string.reg_title), null);
    }
}
