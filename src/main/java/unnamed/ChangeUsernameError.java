/*
 * Posted when the change-username request fails. It shows the network-error toast on the
 * application context, reached through the task's click listener and its parent's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.R;

/** The server could not be reached or read. */
final class ChangeUsernameError implements Runnable {
	private final ChangeUsernameTask task;

	ChangeUsernameError(ChangeUsernameTask task, Exception error) {
		this.task = task;
	}

	public final void run() {
		Toast.makeText(task.clickListener.parent.activity.getApplicationContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
	}
}
