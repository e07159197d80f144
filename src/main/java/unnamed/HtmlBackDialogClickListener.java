/*
 * Uses the same back-or-confirm-exit logic as HtmlBackClickListener, but wires
 * HtmlBackExitDialogListener and HtmlBackCancelDialogListener to the dialog buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.R;

//与退出相比多了返回上一页代码
public final class HtmlBackDialogClickListener implements View.OnClickListener {
    /**
     * Read by HtmlBackExitDialogListener, which sets RESULT_OK on this activity before exiting.
     */
    final HtmlModeActivity activity;

    public HtmlBackDialogClickListener(HtmlModeActivity htmlModeActivity) {
        super();
        activity = htmlModeActivity;
    }
    public final void onClick(View view) {
        // The exit dialog appears only when the WebView has no page to go back to.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            (new AlertDialog.Builder(activity).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.exitConfirm)).setPositiveButton(R.string.yes, new HtmlBackExitDialogListener(this)).setNegativeButton(R.string.no, new HtmlBackCancelDialogListener(this)).show();
        }
    }
}
