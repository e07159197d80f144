/*
 * Handles pay result messages: for what 1, the result string's resultStatus value selects a
 * not-posted dialog, finishing the activity, or an error dialog looked up by status; other message
 * kinds are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2184077.PaylistActivity;
import cn.ralrotra.client2184077.R;

public final class PaylistHandler extends Handler{
	private PaylistActivity activity;

	public PaylistHandler(PaylistActivity paylistActivity){
		activity = paylistActivity;
	}

	public final void handleMessage(Message msg){
		try{
			String result = (String)msg.obj;
			switch(msg.what){
				case 1 : {
					activity.hideProgress();
					try {
						// The status runs from just after resultStatus= up to and including the
						// next }, so a result containing resultStatus={42} gives s = {42}.
						int start = result.indexOf("resultStatus=") + "resultStatus=".length();
						int end = result.indexOf("}",start);
						String s = result.substring(start, end + 1);
						PayResult payResult = new PayResult(result);
						int code = payResult.parse(PaylistActivity.getState(activity).payRequest);
						if(code == 1){
							String str1 = activity.getString(R.string.dialogTitle);
							String str2 = activity.getResources().getString(R.string.paysuccessNotPost);
							AppLog.showDialog(activity, str1, str2, android.R.drawable.ic_dialog_alert);
							break;
						}
						// The parse code is checked first, so a code of 1 shows the not-posted
						// dialog even when the status is {9000}.
						if(s.equals("{9000}")){
							activity.setResult(activity.settings.resultCode);
							activity.finish();
							break;
						}
						String str2 = activity.getString(R.string.dialogTitle);
						// The braces are stripped to build the resource name, so {42} looks up
						// alpay_error_42; an unknown status leaves resId at 0, getString throws,
						// and the catch shows the raw result instead.
						String temp = s.substring(1, s.length() - 1);
						int resId = activity.getResources().getIdentifier("alpay_error_" + temp, "string", activity.getPackageName());
						String str1 = activity.getString(resId);
						AppLog.showDialog(activity, str2, str1, R.drawable.cn_socare_help);
						break;
					}catch(Exception ex){
						ex.printStackTrace();
						String str2 = activity.getString(R.string.dialogTitle);
						AppLog.showDialog(activity, str2, result, R.drawable.cn_socare_help);
					}
					break;
				}
				default :
					break;
			}
			super.handleMessage(msg);
		}catch (Exception exception){
			exception.printStackTrace();
		}
	}
}
