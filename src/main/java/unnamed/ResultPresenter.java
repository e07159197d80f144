/*
 * Holds a result's activity and navigate mode. It shows the result either as an AccountPrompt
 * carrying the header's return code or as the ordinary result dialog.
 */
package unnamed;

import android.app.Activity;

/** The page a result is shown on, and how its dialog's OK navigates (1 closes, 6 closes to main, 7 main, 8 main reloaded). */
public final class ResultPresenter {
	public static final class Config {
		public int navigateMode;
	}

	public final Activity activity;
	public final Config config = new Config();

	public ResultPresenter(Activity activity, int navigateMode) {
		this.activity = activity;
		config.navigateMode = navigateMode;
	}

	/**
	 * Can be called from a worker thread, since both branches go through runOnUiThread.
	 */
	public final void show(ResultData result) {
		// Status 2 says the account is needed: the prompt offers account management instead.
		activity.runOnUiThread(result.status.status == 2 ? new AccountPrompt(this, result.header.returnCode) : new ShowResultDialogTask(this, result));
	}
}
