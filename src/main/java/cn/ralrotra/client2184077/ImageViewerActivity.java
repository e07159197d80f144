/*
 * Loads the same SourceImage URL as ImageViewDialogActivity, but on the image_viewer layout. On
 * failure it shows text in the message view and logs the exception instead of showing a toast.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.HttpClient;

/** Shows the image of the "SourceID" extra's source; a tap closes it. */
public class ImageViewerActivity extends Activity {
	/**
	 * Created on the UI thread, so the posted result runs there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
		final ImageView image = (ImageView) findViewById(R.id.image_viewer_image);
		final TextView message = (TextView) findViewById(R.id.image_viewer_message);
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		final String url = AppConfig.getServerUrl(this, "") + "/content/SourceImage." + AppConfig.pageExtension + "?SourceID="
				+ getIntent().getStringExtra("SourceID") + AppConfig.getCommonParams(this);
		new Thread(new Runnable() {
			public void run() {
				Bitmap b = null;
				try {
					b = HttpClient.loadBitmap(ImageViewerActivity.this, url);
				} catch (Exception e) {
					// Logged, and the null bitmap leads to the error text.
					AppLog.log(e.toString());
				}
				final Bitmap bitmap = b;
				handler.post(new Runnable() {
					public void run() {
						// The message view stays visible with the error; on success it is hidden.
						if (bitmap == null) {
							message.setText(R.string.image_load_error);
						} else {
							message.setVisibility(View.GONE);
							image.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}
}
