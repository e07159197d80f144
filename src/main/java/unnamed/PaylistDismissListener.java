/*
 * Dialog button handler that dismisses the dialog, sets the activity's result to
 * settings.resultCode and finishes the pay list activity, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.PaylistActivity;

public final class PaylistDismissListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PaylistDismissListener(PaylistActivity paylistActivity){
		super();
		activity = paylistActivity;
	}
	public final void onClick(DialogInterface dialoginterface, int i){
		dialoginterface.dismiss();
		activity.setResult(activity.settings.resultCode);
		activity.finish();
	}
}
