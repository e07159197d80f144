/*
 * A plain holder for a cell's image and title; the adapter argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ModuleItemAdapter cell. */
final class ModuleViewHolder {
	ImageView image;
	TextView title;

	ModuleViewHolder(ModuleItemAdapter adapter) {
	}
}
