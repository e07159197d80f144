package unnamed;

import android.content.DialogInterface;

/** Closes a page alert of HtmlWebChromeClient. */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
    JsAlertDismissListener(HtmlWebChromeClient client) {
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
