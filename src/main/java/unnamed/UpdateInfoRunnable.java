/*
 * Shows the update title with the server's header message, on the activity reached through
 * task.owner.adapter, with a confirm button that only dismisses.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2184077.R;

/** No newer version: the server's message. */
final class UpdateInfoRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateInfo info;

	UpdateInfoRunnable(UpdateCheckTask task, UpdateInfo info) {
		this.task = task;
		this.info = info;
	}

	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.update_title).setMessage(info.header.message)
				.setPositiveButton(R.string.confirm, null).show();
	}
}
