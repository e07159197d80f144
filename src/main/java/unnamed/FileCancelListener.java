/*
 * No button of the file-pick confirmation. It only dismisses the dialog, so no result is set and
 * the file browser stays open.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * No button of "pick this file?": the browser stays where it is.
 */
final class FileCancelListener implements DialogInterface.OnClickListener {
    private FileItemClickListener listener;

    FileCancelListener(FileItemClickListener parent) {
        listener = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
