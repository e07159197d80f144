package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
        inflate(context, 0x7f030061, this);
        EditText edittext = (EditText) findViewById(0x7f090145);
        EditText edittext1 = (EditText) findViewById(0x7f090146);
        EditText edittext2 = (EditText) findViewById(0x7f090147);
        EditText edittext3 = (EditText) findViewById(0x7f090148);
        TextView textview = (TextView) findViewById(0x7f090149);
        // Fields go in the order username, password, phone, email. RegSubmitListener stores them
        // by that position.
        textview.setOnClickListener(new RegSubmitListener(this, activity1, edittext, edittext1, edittext2, edittext3));
        activity1.setHeaderTitle(getResources().getString(0x7f0700ad), null);
    }
}
