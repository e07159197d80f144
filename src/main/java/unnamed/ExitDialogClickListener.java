/*
 * On confirming the exit dialog, sets RESULT_OK on main, asks the app manager to exit, and then
 * ends the whole process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.main;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	private main mainActivity;

	public ExitDialogClickListener(final main mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		mainActivity.setResult(Activity.RESULT_OK);
		MyApplication.appManager.exit();
		System.exit(0);
	}

}
