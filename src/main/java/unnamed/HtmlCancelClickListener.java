/*
 * Dialog button handler that only sets RESULT_CANCELED on the HTML activity; it does not finish
 * the activity, so the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.HtmlModeActivity;

public final class HtmlCancelClickListener implements DialogInterface.OnClickListener {
	private HtmlModeActivity activity;

	public HtmlCancelClickListener(HtmlModeActivity htmlModeActivity) {
		super();
		activity = htmlModeActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
