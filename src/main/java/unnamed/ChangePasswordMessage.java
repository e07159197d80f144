/*
 * Posted with the server's reply text after a change-password request. It shows that text in a
 * short toast on the activity's application context.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer. */
final class ChangePasswordMessage implements Runnable {
	private final ChangePasswordTask task;
	private final String message;

	ChangePasswordMessage(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(task.clickListener.parent.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
