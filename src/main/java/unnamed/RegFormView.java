package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.RegActivity;

/**
 * Registration form. It inflates its layout into itself and wires the submit view to the four
 * input fields.
 */
public final class RegFormView extends RelativeLayout {
    final RegActivity activity;

    public RegFormView(RegActivity activity1, Context context) {
        super(context);
        activity = activity1;
        inflate(context, R.layout.reg_form, this);
        EditText edittext = (EditText) findViewById(R.id.reg_username);
        EditText edittext1 = (EditText) findViewById(R.id.reg_password);
        EditText edittext2 = (EditText) findViewById(R.id.reg_password_again);
        EditText edittext3 = (EditText) findViewById(R.id.reg_email);
        TextView textview = (TextView) findViewById(R.id.reg_submit);
        // Fields go in the order username, password, phone, email. RegSubmitListener stores them
        // by that position.
        textview.setOnClickListener(new RegSubmitListener(this, activity1, edittext, edittext1, edittext2, edittext3));
        activity1.setHeaderTitle(getResources().getString(R.string.reg_title), null);
    }
}
