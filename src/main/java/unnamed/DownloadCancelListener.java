/*
 * No button of DownloadStarter's prompt. It only dismisses the dialog, so no download begins and
 * the starter is not touched.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * No button of the download prompt: nothing is downloaded.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    private DownloadStarter starter;

    DownloadCancelListener(DownloadStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
