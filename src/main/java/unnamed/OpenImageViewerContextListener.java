/*
 * Dialog button handler that opens ImageViewerActivity for one image, passing the stored source id
 * under the SourceID extra and starting it from the given Context. The dialog and button arguments
 * are not used.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2184077.ImageViewerActivity;

// 查看大图
final class OpenImageViewerContextListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(context, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		context.startActivity(intent);
	}

	private String sourceId;
	private Context context;

	OpenImageViewerContextListener(Context context, String sourceId) {
		this.context = context;
		this.sourceId = sourceId;
	}
}
