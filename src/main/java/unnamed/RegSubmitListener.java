/*
 * Submit handler for the registration form. It reads and trims the four fields and, when the
 * username and password are both non-empty, starts a RegRequestTask on a new thread.
 */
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

    RegSubmitListener(RegFormView owner, RegActivity activity, EditText usernameField, EditText passwordField, EditText phoneField, EditText emailField) {
        super();
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.phoneField = phoneField;
        this.emailField = emailField;
    }

    public final void onClick(View view) {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        // A blank username or password starts nothing and shows no message; this includes one made
        // only of spaces, since values are trimmed. Phone and email may be empty.
        if (username != null && password != null && !username.equals("") && !password.equals("")) {
            (new Thread(new RegRequestTask(this, username, password, phone, email))).start();
        }
    }
}
