/*
 * Holds view references only. The constructors take their adapter but store nothing, and every
 * field stays null until the adapter fills it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row's views: HomeGridAdapter uses icon and title, ItemAdapter the others. */
final class ItemViewHolder {
	ImageView icon, iconView;
	TextView title, titleView, subtitleView, detailView;
	View divider;

	ItemViewHolder(HomeGridAdapter adapter) {
	}

	ItemViewHolder(ItemAdapter adapter, byte unused) {
	}
}
