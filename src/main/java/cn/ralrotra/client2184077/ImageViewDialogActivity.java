/*
 * Loads a source's image on a worker thread from the server's SourceImage page, with the common
 * parameters appended. A spinner shows while it loads; the result, or a network toast, is posted
 * back to the UI thread.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import unnamed.AppConfig;
import unnamed.HttpClient;

/**
 * Preview of a form's image: loads the image of the source given by the "SourceID" extra and shows
 * it over the form; a tap closes it.
 */
public class ImageViewDialogActivity extends Activity {
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        // A tap closes the screen at any time, even before the image arrives.
        imageView.setOnClickListener(v -> finish());
        final ProgressBar progress = new ProgressBar(this);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The spinner sits centred over the still-empty image.
        frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);

        // The SourceID extra is appended as given, followed by the common parameters.
        final String url = AppConfig.getServerUrl(this, "") + "/content/SourceImage." + AppConfig.pageExtension
                + "?SourceID=" + getIntent().getStringExtra("SourceID") + AppConfig.getCommonParams(this);
        // Bound to the main looper, so the posted block may change views.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // Any failure leaves bitmap null and shows the network error toast.
                bitmap = HttpClient.loadBitmap(this, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied to a final variable so the posted lambda can capture it.
            final Bitmap shown = bitmap;
            handler.post(() -> {
                progress.setVisibility(View.GONE);
                if (shown != null)
                    imageView.setImageBitmap(shown);
                else
                    Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
            });
        }).start();
    }
}
