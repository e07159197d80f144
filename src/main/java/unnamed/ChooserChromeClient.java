/*
 * Wraps another WebChromeClient to handle web-page file pickers and JavaScript alerts for a
 * ContentShowView. Each openFileChooser variant may store the page's ValueCallback on the view and
 * start a system GET_CONTENT chooser with request code 1. The activity's result handling must then
 * deliver the picked file to that stored callback. Alerts are shown as a native dialog that cannot
 * be cancelled, and its close button is wired to the JsResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2184077.MyWebChromeClient;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

public final class ChooserChromeClient extends MyWebChromeClient
{
	private ContentShowView contentView;

	public ChooserChromeClient( ContentShowView contentView, WebChromeClient client )
    {
        // The wrapped client is handed to the superclass.
        super( client );
		this.contentView = contentView;
	}

	/**
	 * The three- and two-argument variants differ only in signature; both limit the picker to
	 * images and ignore acceptType and capture.
	 */
	@Override
	public final void openFileChooser(ValueCallback callback, String acceptType, String capture)
	{
		// Overwrites any callback that is already pending, unlike the one-argument variant below.
		ContentShowView.setUploadMessage(contentView, callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		ContentShowView.getActivity(contentView).startActivityForResult(Intent.createChooser(intent, "\u5b8c\u6210\u64cd\u4f5c\u9700\u8981\u4f7f\u7528"), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback callback, String acceptType)
	{
        ContentShowView.setUploadMessage(contentView, callback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        ContentShowView.getActivity(contentView).startActivityForResult(Intent.createChooser(
                intent, "\u5b8c\u6210\u64cd\u4f5c\u9700\u8981\u4f7f\u7528"), 1
        );
	}

	/**
	 * The one-argument variant accepts any MIME type and only opens a picker when no upload
	 * callback is pending, so a request made while another is open is dropped.
	 */
	@Override
	public final void openFileChooser(ValueCallback callback)
	{
		if( ContentShowView.getUploadMessage(contentView) == null ) {
			ContentShowView.setUploadMessage(contentView, callback);
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			ContentShowView.getActivity(contentView).startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u6587\u4ef6"), 1);
		}
	}

	/**
	 * Returning true tells the WebView the alert is handled here; the JsResult then has to be
	 * settled by JsAlertCloseListener, or the page's script stays blocked.
	 */
	@Override
	public final boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult)
	{
        AlertDialog.Builder builder = (new AlertDialog.Builder(ContentShowView.getActivity(contentView)))
            .setTitle(R.string.title_error)
            .setMessage(message)
            .setNegativeButton(R.string.title_close, new JsAlertCloseListener(this, jsresult));
        // Non-cancelable, so the dialog only closes through the button that settles the JsResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
	}
}
