/*
 * UI-thread step that shows an error dialog. It puts the network error text first and the
 * exception's message on a second line. Its confirm button only dismisses.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2184077.R;

/** The check failed: the network error and its cause. */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.title_error)
				.setMessage(task.owner.adapter.activity.getString(R.string.error_network) + "\n" + error.getMessage())
				.setPositiveButton(R.string.confirm, null).show();
	}
}
