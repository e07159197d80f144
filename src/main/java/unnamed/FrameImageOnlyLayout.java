/*
 * Inflates the same image_item layout as FrameImageLayout and exposes its FrameImageView. It has
 * no extra views or behaviour beyond that inflation.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.FrameImageView;
import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class FrameImageOnlyLayout extends LinearLayout {

	/**
	 * Frame image view.
	 */
	public FrameImageView imageView;

	/**
	 * Constructor.
	 * @param context
	 *            Android Context
	 */
	public FrameImageOnlyLayout(final ModulePageLayout outerClass, final Context context) {
		super(context);
		inflate(context, R.layout.image_item, this);
		imageView = (FrameImageView) findViewById(R.id.image_item_image);
	}

}
