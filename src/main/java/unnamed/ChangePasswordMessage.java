package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the change. */
final class ChangePasswordMessage implements Runnable {
	private final ChangePasswordTask task;
	private final String message;

	ChangePasswordMessage(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(task.clickListener.parent.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
