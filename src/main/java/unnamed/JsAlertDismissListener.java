package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page alert shown by HtmlWebChromeClient.
 */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
    private HtmlWebChromeClient client;

    JsAlertDismissListener(HtmlWebChromeClient chromeClient) {
        client = chromeClient;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
