/*
 * Posted with the server's reply text after a change-username request. It shows that text in a
 * short toast on the activity's application context.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer. */
final class ChangeUsernameMessage implements Runnable {
	private final ChangeUsernameTask task;
	private final String message;

	ChangeUsernameMessage(ChangeUsernameTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(task.clickListener.parent.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
