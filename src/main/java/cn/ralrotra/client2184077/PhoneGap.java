/*
 * Fills the activity with a WebView that has JavaScript enabled and loads the address from the
 * "url" extra. The Back key walks back through the WebView's history. Only when no history is left
 * does it show a yes/no dialog, whose buttons get listeners built on this activity.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.CancelDialogListener;
import unnamed.ExitDialogListener;

/** A bare web container (extra "url"); Back goes back, or with no history asks before exit. */
public class PhoneGap extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            new AlertDialog.Builder(this).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.exitConfirm)
                    .setPositiveButton(R.string.yes, new ExitDialogListener(this)).setNegativeButton(R.string.no, new CancelDialogListener(this)).show();
        }
        // Back is always consumed, so the activity never closes straight from it; leaving goes
        // through the dialog.
        return true;
    }
}
