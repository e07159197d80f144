package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** One option row's views. */
final class OptionViewHolder {
	TextView title;
	ImageView icon;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
