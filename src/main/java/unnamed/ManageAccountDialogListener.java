/*
 * Dialog button handler that opens ManageAccountActivity from the owner activity of the given
 * AccountPrompt, passing isExtends=true; the current activity is not finished.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.ManageAccountActivity;

final class ManageAccountDialogListener implements DialogInterface.OnClickListener {
    private AccountPrompt prompt;

    ManageAccountDialogListener(AccountPrompt accountPrompt) {
        prompt = accountPrompt;
    }
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(prompt.owner.activity, ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        prompt.owner.activity.startActivity(intent);
    }
}
