/*
 * Handles a tap on a share target. Unless WeChat is needed and missing, it shows a cancellable
 * spinner dialog, stores it on the activity, and starts a ShareTask for the tapped position on a
 * new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.ShareActivity;

public final class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ShareActivity activity;

    public ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Types 1 and 2 share through WeChat, which has to be installed
        if (((ShareItem) ShareActivity.getShareItems(activity).get(position)).type != 1 && ((ShareItem) ShareActivity.getShareItems(activity).get(position)).type != 2 || MyApplication.wxApi == null || MyApplication.wxApi.isWXAppInstalled()) {
            // The dialog is stored on the activity so that ShareTask can dismiss it later.
            ShareActivity.setProgressDialog(activity, new ProgressDialog(activity));
            ShareActivity.getProgressDialog(activity).setCancelable(true);
            ShareActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
            ShareActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.loading));
            ShareActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ShareActivity.getProgressDialog(activity).show();
            (new Thread(new ShareTask(this, position))).start();
            return;
        } else {
            ShareActivity.showMessage(activity, activity, activity.getString(R.string.wx_not_installed));
            return;
        }
    }
}
