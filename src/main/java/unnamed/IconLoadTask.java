/*
 * Background task that loads a banner icon from the URL given as its first parameter, using a PNG
 * cache in app-private files named from a hash of the URL and scaling fresh downloads to 60
 * percent of the screen width. onPostExecute shows the bitmap, attaches an IconClickListener that
 * dispatches the first item, marks the banner loaded, and counts down the owner's load latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2184077.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 图标加载
 */
public final class IconLoadTask extends AsyncTask {
    /**
     * Read by IconClickListener together with items.
     */
    final main owner;
    private Context context;
    private ImageView imageView;
    /**
     * Raw list of ActionItem objects; a click uses only element 0, and an empty list makes the
     * click do nothing.
     */
    ArrayList items;

    protected final Object doInBackground(Object[] params) {
        return loadIcon((String[]) params);
    }

    protected final void onPostExecute(Object arg) {
        Bitmap bitmap = (Bitmap) arg;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            this.imageView.setOnClickListener(new IconClickListener(this));

            main.setBannerLoaded(owner, true);
        }

        // The countdown runs whether or not a bitmap was produced, so anything waiting on the
        // latch is released even after a failed load.
        main.getLoadLatch(owner).countDown();
    }

    public IconLoadTask(main owner, Context context, ImageView imageView,
            ArrayList arr) {
        this.owner = owner;
        this.context = context;
        this.imageView = imageView;
        this.items = arr;
    }

    private Bitmap loadIcon(String... params) {
        Bitmap bitmap = null;
        try {
            String str1 = params[0];
            // The cache name depends only on the URL, so each distinct URL maps to one cached
            // file.
            String str3 = "ZHUI_ICONCACHE_" + ViewUtils.hash(str1) + ".png";
            // A cached file is decoded as stored, without rescaling, since it was saved after
            // scaling.
            if (owner.getFileStreamPath(str3).exists()) {
                bitmap = BitmapFactory.decodeFile(owner.getFileStreamPath(str3)
                        .getAbsolutePath());
            } else {
                bitmap = HttpClient.loadBitmap(this.context, str1);

                // 对获取的图片进行压缩
                int i = bitmap.getHeight();
                int j = bitmap.getWidth();// 宽
                // Example: on a 1080 pixel wide display k is 648, so a 200 by 100 image becomes
                // 648 by 324, keeping the aspect ratio through k * i / j.
                int k = 60 * owner.getWindowManager().getDefaultDisplay()
                        .getWidth() / 100;
                Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, k, k * i / j, true);
                bitmap.recycle();// 释放原图
                bitmap = bitmap2;

                FileOutputStream localFileOutputStream = owner.openFileOutput(
                        str3, Context.MODE_PRIVATE);
                try {
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 90,
                            localFileOutputStream);
                } finally {
                    // The stream is closed even when compression throws.
                    localFileOutputStream.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
