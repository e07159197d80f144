package unnamed;

import android.app.Activity;

/**
 * The page a result is shown on and how its dialog's OK navigates (config.navigateMode: 1 closes
 * the page, 6 closes it back to main, 7 goes to main, 8 goes to main and reloads it).
 */
public final class ResultActivity {
	public static final class Config {
		public int navigateMode;
	}

	public final Activity activity;
	public final Config config = new Config();

	public ResultActivity(Activity activity, int navigateMode) {
		this.activity = activity;
		config.navigateMode = navigateMode;
	}

	/** Shows the result's dialog on the page's UI thread (ShowResultDialogTask). */
	public final void show(ResultData result) {
		activity.runOnUiThread(new ShowResultDialogTask(this, result));
	}
}
