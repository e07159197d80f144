/*
 * Holds the context that starts the download and shows its dialogs, and the progress dialog that
 * ApkDownloadTask advances and dismisses.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The Alipay installer download's page and progress dialog. */
public final class ApkHelper {
	public final Context context;
	public ProgressDialog dialog;

	public ApkHelper(Context context) {
		this.context = context;
	}
}
