/*
 * Runs after the home data fails to load. It does nothing once the screen is finishing; otherwise
 * it fades out the loading view and asks whether to retry.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2184077.R;

/** The home load failed: retry loads again, cancel reports RESULT_CANCELED. */
final class LoadFailedHandler implements Runnable {
	final AppInfoLoader loader;

	LoadFailedHandler(AppInfoLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		if (loader.owner.isFinishing())
			return;
		// run is called directly here rather than posted, so the fade starts before the dialog is
		// built.
		new FadeOutRunnable(loader.owner).run();
		new AlertDialog.Builder(loader.owner).setTitle(R.string.title_error).setMessage(R.string.home_load_failed)
				.setPositiveButton(R.string.retry, new RetryClickListener(this))
				.setNegativeButton(R.string.cancel, new CancelClickListener(loader.owner)).show();
	}
}
