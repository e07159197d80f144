/*
 * Holds an option row's title and icon; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder {
	TextView title;
	ImageView icon;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
