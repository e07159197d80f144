/*
 * WebChromeClient for the HTML screen that sends page file uploads to a system chooser and shows
 * JavaScript alerts as native dialogs. Each openFileChooser variant stores the page's callback on
 * the activity and starts a GET_CONTENT chooser with request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2184077.HtmlModeActivity;
import cn.ralrotra.client2184077.MyWebChromeClient;
import cn.ralrotra.client2184077.R;

public final class HtmlWebChromeClient extends MyWebChromeClient {
    private HtmlModeActivity activity;

    public HtmlWebChromeClient(HtmlModeActivity htmlModeActivity, WebChromeClient client) {
        super(client);
        activity = htmlModeActivity;
    }

    public final void openFileChooser(ValueCallback callback) {
        // The one-argument form starts a chooser only while the activity holds no callback, so a
        // second request is dropped; the other forms always replace the stored callback.
        if (HtmlModeActivity.getUploadCallback(activity) == null) {
            HtmlModeActivity.setUploadCallback(activity, callback);
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
	        intent.addCategory("android.intent.category.OPENABLE");
	        intent.setType("*/*"); //*/*为任意文件文件
	        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
        }
    }

    public final void openFileChooser(ValueCallback callback, String acceptType) {
        HtmlModeActivity.setUploadCallback(activity, callback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // The forms that receive acceptType ignore it and always ask for images, while the
        // one-argument form accepts any type.
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 1);
    }

    public final void openFileChooser(ValueCallback callback, String acceptType, String capture) {
        HtmlModeActivity.setUploadCallback(activity, callback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 1);
    }

    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle(R.string.dialogTitle).setMessage(message).setNegativeButton(R.string.confirm2, new JsAlertDismissListener(this, result));
        // The alert cannot be cancelled by back or an outside touch, so it closes through its
        // button and JsAlertDismissListener; returning true tells the WebView that the alert is
        // handled here.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
}
