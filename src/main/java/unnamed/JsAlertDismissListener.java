/*
 * Confirms the result first and then dismisses the dialog explicitly. Only the result is kept from
 * the constructor; the client argument is dropped.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/** Closes a page alert of HtmlWebChromeClient and answers it, so the page's script goes on. */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    JsAlertDismissListener(HtmlWebChromeClient client, JsResult result) {
        this.result = result;
    }

    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }
}
