/*
 * Confirm button of the download prompt: hands the download URL to whichever installed app handles
 * ACTION_VIEW for it, using the activity reached through the DownloadStarter that built the
 * dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ContentShowView;

final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
    private String url;
    private DownloadStarter starter;

    DownloadConfirmListener( DownloadStarter starter, String url ) {
        this.starter = starter;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // If no installed app can view the URL, a short toast says so.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            // startActivity throws ActivityNotFoundException when no app resolves the intent.
            ContentShowView.getActivity(starter.contentView).startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ContentShowView.getActivity(starter.contentView), R.string.download_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
