/*
 * A container that inflates the image_item layout into itself and exposes its FrameImageView, so
 * the page can set the picture directly.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.FrameImageView;
import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class FrameImageLayout extends LinearLayout {

	/**
	 * Frame image view.
	 */
	public FrameImageView imageView;

	/**
	 * Constructor.
	 * @param context
	 *            Android Context
	 */
	public FrameImageLayout(final ModulePageLayout outerClass, final Context context) {
		super(context);
		inflate(context, R.layout.image_item, this);
		imageView = (FrameImageView) findViewById(R.id.image_item_image);
	}

}
