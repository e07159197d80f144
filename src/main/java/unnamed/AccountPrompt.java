/*
 * When run, shows a dialog with the given message. The positive button goes to
 * ManageAccountDialogListener, which gets this prompt and through owner the ResultPresenter's
 * activity, while cancel only closes the dialog. As a Runnable it can be posted to the UI thread,
 * where the dialog has to be shown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2184077.R;

/** Says that the account is needed; offers account management (ManageAccountDialogListener) or cancel. */
public final class AccountPrompt implements Runnable {
	final ResultPresenter owner;
	private final String message;

	public AccountPrompt(ResultPresenter owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	public final void run() {
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.manage_account_title, new ManageAccountDialogListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
