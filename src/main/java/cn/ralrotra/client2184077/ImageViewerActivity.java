package cn.ralrotra.client2184077;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;

/**
 * Shows the image of the source given by the "SourceID" extra (or the "ActionItem" extra's sourceId); a tap closes it.
 */
public class ImageViewerActivity extends Activity {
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
		String sourceId = getIntent().getStringExtra("SourceID");
		if (sourceId == null) {
			sourceId = ((ActionItem) getIntent().getSerializableExtra("ActionItem")).sourceId;
		}
		final String url = AppConfig.getServerUrl(this, "") + "/content/SourceImage." + AppConfig.pageExtension + "?SourceID=" + sourceId + AppConfig.getCommonParams(this);
		new Thread(new Runnable() {
			public void run() {
				Bitmap b = null;
				try {
					b = HttpClient.loadBitmap(ImageViewerActivity.this, url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap bitmap = b;
				handler.post(new Runnable() {
					public void run() {
						findViewById(R.id.image_viewer_loading).setVisibility(View.GONE);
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
