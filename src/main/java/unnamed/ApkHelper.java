package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds what the Alipay installer download needs: the pay page and its progress dialog.
 */
public final class ApkHelper {
	public final Context context;
	public ProgressDialog dialog;

	public ApkHelper(Context context) {
		this.context = context;
	}
}
