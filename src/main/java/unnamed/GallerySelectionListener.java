/*
 * Forwards each gallery selection to the holder's setCurrentPage with the selected position, so
 * the holder's page follows the gallery.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2184077.component.ModulePageLayout;

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
		holder.setCurrentPage(position);
	}

	/**
	 * Left empty, so the holder keeps its last page when nothing is selected.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

	public GallerySelectionListener(ModulePageLayout layout, GalleryLayout holder) {
		this.holder = holder;
	}

	private GalleryLayout holder;
}
