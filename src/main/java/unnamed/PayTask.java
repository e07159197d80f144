/*
 * Sends a pay order request off the UI thread and acts on the reply on the UI thread. doPay builds
 * a PayGet URL from the order's fields, the pay type and the common parameters, stores the
 * HttpResponse on the activity, and returns its success flag. onPostExecute then branches on the
 * pay type. For type 1 it records the payment and shows a waiting dialog. For type 2 it checks the
 * order and offers retry or close when the check is non-zero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2184077.PaylistActivity;
import cn.ralrotra.client2184077.R;

public final class PayTask extends AsyncTask{
	final PaylistActivity activity;
	private ActionItem payOrder;
	private Context context;
	private int payType;

	public PayTask(PaylistActivity paylistActivity, ActionItem actionitem, Context context1, int i){
		super();
		activity = paylistActivity;
		payOrder = actionitem;
		context = context1;
		payType = i;
	}

	private Boolean doPay(){
		try {
			// A negative timeout makes the fourth request argument false, and the ZID value is zid
			// followed directly by zidExtra.
			PaylistActivity.setResponse(activity, new HttpResponse(HttpClient.request(context, AppConfig.getServerUrl(context, payOrder.baseUrl) + "/pay/PayGet." + AppConfig.pageExtension + "?ActionID=" + payOrder.actionId + "&SourceID=" + payOrder.sourceId + "&ZID=" + payOrder.zid + payOrder.zidExtra + "&PayType=" + payType + "&UIControl=" + payOrder.uiControl + AppConfig.getCommonParams(context), payOrder.timeout, payOrder.timeout >= 0, false)));
			return Boolean.valueOf(PaylistActivity.getState(activity).response.success);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any request failure yields false, as a refused order does.
			return Boolean.valueOf(false);
		}
	}

	protected final Object doInBackground(Object[] aobj) {
		return doPay();
	}

	protected final void onPostExecute(Object obj) {
		Boolean flag = (Boolean)obj;
		// On failure the progress dialog closes and a short toast says so.
		if (flag.booleanValue()){
			// Any exception while handling a successful reply ends in a parseError toast.
			try {
				// Pay types other than 1 and 2 do nothing after a successful reply, so the
				// progress dialog stays open.
				switch (payType) {
					case 1 : {
						PayRecorder payrecorder = new PayRecorder();
						String orderId = PaylistActivity.getState(activity).orderId;
						boolean success = payrecorder.record(orderId, PaylistActivity.getPayRecord(activity), 1, activity);
						// If recording fails, the original progress dialog stays up and nothing
						// else is shown.
						if (success){
							activity.hideProgress();
							PaylistActivity.setProgressDialog(activity, AppLog.showProgressDialog(activity, null, activity.getString(R.string.payWaiting), false));
						}
						break;
					}
					case 2: {
						activity.hideProgress();
						String orderId = PaylistActivity.getState(activity).orderId;
						int checkResult = OrderChecker.check(activity, null, null, orderId, "00");
						if (checkResult != 0){
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.paysuccess).setPositiveButton(R.string.retry, new PayRetryListener(this)).setNegativeButton(R.string.close, new PayCloseListener(this));
							AlertDialog alertDialog = builder.create();
							alertDialog.show();
						}
						break;
					}
				}
			}catch (Exception ex) {
				Toast.makeText(activity, R.string.parseError, 0).show();
			}
		} else {
			activity.hideProgress();
			Toast.makeText(activity, R.string.pay_order_failed, 0).show();
		}
		super.onPostExecute(flag);
	}
}
