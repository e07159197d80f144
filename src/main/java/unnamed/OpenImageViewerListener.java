/*
 * Dialog button handler that opens ImageViewerActivity for one image, passing the stored source id
 * under the SourceID extra and starting it from the given activity. The dialog and button
 * arguments are not used.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.ImageViewerActivity;

// 查看大图
final class OpenImageViewerListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		activity.startActivity(intent);
	}

	private String sourceId;
	private Activity activity;

	OpenImageViewerListener(Activity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}
}
