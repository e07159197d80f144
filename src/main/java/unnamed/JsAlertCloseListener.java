/*
 * Answers the JsResult captured when the alert was shown. The dialog itself is left for the dialog
 * framework to close after the button click.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Close button of a page's JavaScript alert: confirms the alert so the page's script goes on.
 */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
    private ChooserChromeClient client;
    private JsResult result;

    JsAlertCloseListener(ChooserChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
