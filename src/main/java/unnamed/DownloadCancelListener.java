package unnamed;

import android.content.DialogInterface;

/**
 * No button of the download prompt: nothing is downloaded.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    private DownloadStarter starter;

    DownloadCancelListener(DownloadStarter parent1) {
        starter = parent1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
