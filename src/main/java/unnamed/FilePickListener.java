/*
 * Yes button of the file-pick confirmation. It puts the chosen path under the "FilePath" extra,
 * sets RESULT_OK on the browser activity reached through the click listener's adapter, and
 * finishes it. The activity that started the browser then receives the path in onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Yes button of "pick this file?": returns the path to the form and closes the browser.
 */
final class FilePickListener implements DialogInterface.OnClickListener {
    private FileItemClickListener listener;
    private String path;

    FilePickListener(FileItemClickListener parent, String path) {
        listener = parent;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        // The receiving side must read this exact key.
        data.putExtra("FilePath", path);
        listener.adapter.activity.setResult(Activity.RESULT_OK, data);
        listener.adapter.activity.finish();
    }
}
