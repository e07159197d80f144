package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2184077.R;

/**
 * Tells the user that what they asked for needs their account, and offers account management
 * (ManageAccountDialogListener) or cancel. Posted on the UI thread of info's activity.
 */
public final class AccountPrompt implements Runnable {
	final ResultActivity info;
	private final String message;

	public AccountPrompt(ResultActivity info, String message) {
		this.info = info;
		this.message = message;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(info.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt)
				.setMessage(message).setPositiveButton(R.string.manage_account_title, new ManageAccountDialogListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
