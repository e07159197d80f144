/*
 * Back-button handler for the HTML screen: it steps the activity's WebView back when it has
 * history, and otherwise asks to confirm exit, with BackExitDialogListener closing the app on yes
 * and BackCancelDialogListener handling no.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.R;

public final class HtmlBackClickListener implements View.OnClickListener {
    /**
     * Package-visible so BackExitDialogListener can set the result on this activity.
     */
    final HtmlModeActivity activity;

    public HtmlBackClickListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }

    public final void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }else {
            (new AlertDialog.Builder(activity).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.exitConfirm)).setPositiveButton(R.string.yes, new BackExitDialogListener(this)).setNegativeButton(R.string.no, new BackCancelDialogListener(this)).show();
        }
    }
}
