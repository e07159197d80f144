package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2184077.R;

/** The change failed to reach the server or to be read: the network error text. */
final class ChangePasswordError implements Runnable {
	private final ChangePasswordTask task;
	private final Exception error;

	ChangePasswordError(ChangePasswordTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.clickListener.parent.activity.getApplicationContext(),
				task.clickListener.parent.activity.getString(R.string.error_network) + "\n" + error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
