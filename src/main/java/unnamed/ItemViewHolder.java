package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of ItemAdapter2 (icon, title) or ItemAdapter (the *View fields, divider).
 */
final class ItemViewHolder {
	ImageView icon;
	TextView title;
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	View divider;

	ItemViewHolder(ItemAdapter2 adapter) {
	}

	ItemViewHolder(ItemAdapter adapter, byte unused) {
	}
}
