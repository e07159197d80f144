/*
 * Wraps the gallery layout, holding its MyGallery and a PointPageView page indicator. The page
 * reports the shown page through setCurrentPage, which moves the indicator's dot.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.component.MyGallery;
import cn.ralrotra.client2184077.component.PointPageView;

public final class GalleryLayout extends LinearLayout {

	/**
	 * Gallery view.
	 */
	public MyGallery gallery;

	boolean scrollingBack = true;
	private RelativeLayout rootLayout;
	public PointPageView pageIndicator;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            Android Context
	 */
	public GalleryLayout(final ModulePageLayout outerClass, final Context context) {
		super(context);

		inflate(context, R.layout.gallery, this);
		gallery = (MyGallery) findViewById(R.id.gallery_gallery);
		// The view found by this id is hidden below, while the indicator is forced visible.
		rootLayout = (RelativeLayout) findViewById(R.id.module_page_layout_gallery_view);
		pageIndicator = (PointPageView) findViewById(R.id.apage);
		pageIndicator.setVisibility(View.VISIBLE);
		rootLayout.setVisibility(View.GONE);

		// A spacing of -1 makes neighbouring gallery items overlap by one pixel, so no gap shows
		// between them.
		gallery.setSpacing(-1);

	}

	/**
	 * Set current page.
	 * @param currentPage
	 *            Current page index
	 */
	public final void setCurrentPage(final int currentPage) {
		pageIndicator.setPageIndex(currentPage);
	}

}
