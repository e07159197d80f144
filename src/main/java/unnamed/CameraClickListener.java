/*
 * Starts the system camera to take a photo into a fixed camera.jpg under the app's files folder on
 * external storage, or shows an alert with the storage state when storage is not mounted. The
 * photo result comes back to the ActionView's activity under request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import cn.ralrotra.client2184077.MyApplication;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.ActionView;

import java.io.File;
import java.io.IOException;

/**
 * 相机，点击拍照按钮的处理
 */
public final class CameraClickListener implements View.OnClickListener {
    private ActionView view;

    public CameraClickListener(ActionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Any state other than MEDIA_MOUNTED, read-only included, takes the alert branch.
        String strState = Environment.getExternalStorageState();
        if (strState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            // 照片保存到应用在外部存储上的files目录
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separatorChar
                    + "Android/data/"
                    + ActionView.getActivity(view).getPackageName()
                    + "/files/"
                    + "camera.jpg";
            final File out = new File(path);
            try {
                // The file and its parent folders are created only when missing; an existing
                // camera.jpg is reused as the capture target.
                if (!out.exists()) {
                    out.getParentFile().mkdirs();
                    out.createNewFile();
                }
            } catch (IOException exception) {
                // A creation failure is only logged, and only when the Show_Logs string resource
                // equals "1"; the camera intent is still sent afterwards.
                if (MyApplication.instance.getString(R.string.Show_Logs).equals("1")) {
                    Log.e("AppDebug", "Could not create file.", exception);
                }
            }

            AppLog.debug("AppDebug", path);

            Uri uri = Uri.fromFile(out);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT tells the camera app to write the full-size image to this file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ActionView.getActivity(this.view).startActivityForResult(
                    intent, 1);
        } else {
            // The message is the sdcard_ro text followed directly by the raw storage state string.
            new AlertDialog.Builder(ActionView.getActivity(this.view))
                    .setMessage(ActionView.getActivity(this.view)
                            .getString(R.string.sdcard_ro) + strState)
                    .setCancelable(true).create().show();
        }
    }
}
