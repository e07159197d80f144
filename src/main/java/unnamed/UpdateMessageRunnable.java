/*
 * Serves as both the UI-thread step and the dialog's download listener. run shows the message with
 * the URL on the line below. The download button opens the URL with an ACTION_VIEW intent, and
 * cancel only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2184077.R;

/** A newer version: its versions, and its download URL to open. */
final class UpdateMessageRunnable implements Runnable, DialogInterface.OnClickListener {
	private final UpdateCheckTask task;
	private final String message, url;

	UpdateMessageRunnable(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.update_title).setMessage(message + "\n" + url)
				.setPositiveButton(R.string.update_download, this).setNegativeButton(R.string.cancel, null).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		task.owner.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
