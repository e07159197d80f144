package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2184077.RegActivity;

final class RegSubmitListener implements android.view.View.OnClickListener {
    final RegFormView owner;
    private EditText usernameField;
    private EditText passwordField;
    private EditText phoneField;
    private EditText emailField;

    RegSubmitListener(RegFormView regformview, RegActivity regactivity, EditText edittext, EditText edittext1, EditText edittext2, EditText edittext3) {
        super();
        owner = regformview;
        usernameField = edittext;
        passwordField = edittext1;
        phoneField = edittext2;
        emailField = edittext3;
    }

    /**
     * Every field is trimmed. Username and password must be non-empty, while phone and email may
     * be blank. When either required field is empty nothing happens and no message is shown.
     */
    public final void onClick(View view) {
        String username = usernameField.getText().toString().trim();
        String s = passwordField.getText().toString().trim();
        String s1 = phoneField.getText().toString().trim();
        String s2 = emailField.getText().toString().trim();
        if (username != null && s != null && !username.equals("") && !s.equals("")) {
            (new Thread(new RegRequestTask(this, username, s, s1, s2))).start();
        }
    }
}
