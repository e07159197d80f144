/*
 * Intercepts WebView downloads by asking the user first: yes opens the URL in an external app
 * through DownloadConfirmListener, and no goes to DownloadCancelListener. Only the URL is passed
 * on; user agent, content disposition, MIME type and content length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

public final class DownloadStarter implements DownloadListener
{
	/**
	 * Package-visible so the dialog listeners can reach the view's activity.
	 */
	final ContentShowView contentView;

	public DownloadStarter( ContentShowView contentView ) {
		this.contentView = contentView;
	}

	@Override
	public final void onDownloadStart( String url, String s1, String s2, String s3, long length ) {
		(new AlertDialog.Builder( ContentShowView.getActivity(contentView) ))
                .setIcon( R.drawable.wnd_error )
                .setTitle( R.string.title_error )
                .setMessage( ContentShowView.getActivity(contentView).getString(R.string.warn_startdownload) )
                .setPositiveButton( R.string.btn_yes, new DownloadConfirmListener(this, url))
                .setNegativeButton( R.string.btn_no, new DownloadCancelListener(this) )
                .show();
	}
}
