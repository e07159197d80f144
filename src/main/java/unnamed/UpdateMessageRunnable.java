package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2184077.OptionListActivity;
import cn.ralrotra.client2184077.R;

/** A newer version is out: shows the versions and offers its download URL in the browser. */
final class UpdateMessageRunnable implements Runnable, DialogInterface.OnClickListener {
	private final UpdateCheckTask task;
	private final String message;
	private final String url;

	UpdateMessageRunnable(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.update_title)
				.setMessage(message + "\n" + url).setPositiveButton(R.string.update_download, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity activity = task.owner.adapter.activity;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
