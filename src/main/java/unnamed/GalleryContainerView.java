/*
 * Inflates the gallery container layout, keeps its gallery and hides its control bar, and carries
 * the scrollingBack direction flag that GalleryAutoScrollTask reads and flips.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.component.MyGallery;

public final class GalleryContainerView extends LinearLayout {

	public GalleryContainerView(ModulePageLayout m, Context context) {
		super(context);
		inflate(context, R.layout.gallery_container, this);
		gallery = (MyGallery) findViewById(R.id.gallery);
		controls = (RelativeLayout) findViewById(R.id.galleryControls);
		controls.setVisibility(View.GONE);
		gallery.setSpacing(-1);
	}

	private RelativeLayout controls;
	/**
	 * Starts true, so the first automatic step goes backward; once position 0 is reached the flag
	 * flips to forward.
	 */
	boolean scrollingBack = true;
	public MyGallery gallery;
}
