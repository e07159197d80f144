package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * List view item adapter.
 */
public final class ItemAdapter extends BaseAdapter {

	private LayoutInflater li;
	/**
	 * Every element must be a ModuleItem, because getView and getItem callers cast to it.
	 */
	private ArrayList items;
	
	Context context;
	ModuleConfig settings;
	final ModulePageLayout layout;

	/**
	 * Cached icon size.
	 */
	private int iconSize;

	/**
	 * List item adapter.
	 * @param layout ModulePageLayout
	 * @param context Context
	 * @param items List items
	 */
	public ItemAdapter(final ModulePageLayout layout, final Context context, final ArrayList items, ModuleConfig settings) {
		super();
		this.layout = layout;
		this.items = items;
		this.context = context;
		li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.settings = settings;

		// Icon size in dp is converted to pixels once here. Any value other than 1 or 2 gets the
		// large 96 dp size.
		switch (settings.iconSize) {
		case 1:
			iconSize = ViewUtils.dipToPx(this.context, (float) 32);
			break; // 32 - small
		case 2:
			iconSize = ViewUtils.dipToPx(this.context, (float) 64);
			break; // 64 - medium
		case 3:
			iconSize = ViewUtils.dipToPx(this.context, (float) 96);
			break; // 96 - large
		default:
			iconSize = ViewUtils.dipToPx(this.context, (float) 96);
			break; // 96 - default
		}
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int position) {
		return items.get(position);
	}

	public final long getItemId(final int position) {
		// The position serves as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	/**
	 * Get the view of the list item.
	 * @param position Position of the item
	 * @param convertView The view of the item (may be null)
	 * @return List item view
	 */
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// Get the item config.
		ModuleItem item = (ModuleItem) items.get(position);

		// View holder for current list item.
		ItemViewHolder holder;

		// Rebuild the view if necessary.
		View view;
		// Only a recycled view that carries an ItemViewHolder tag is reused. Anything else is
		// inflated again.
		if (convertView != null && convertView.getTag() != null) {
			// Reuse the existing view.
			view = convertView;
			holder = (ItemViewHolder) convertView.getTag();
		} else {
			// Inflate the new view.
			view = li.inflate(R.layout.module_page_layout_item, null);
			holder = new ItemViewHolder(this, (byte) 0);
			holder.titleView = (TextView) view.findViewById(R.id.module_page_layout_item_title);
			holder.iconView = (ImageView) view.findViewById(R.id.module_page_layout_item_icon);
			holder.detailView = (TextView) view.findViewById(R.id.module_page_layout_item_detail);
			holder.subtitleView = (TextView) view.findViewById(R.id.module_page_layout_item_subtitle);

			// applyItemStyle returns the text colour that title, subtitle and detail all use
			// below.
			int textColor = ModulePageLayout.applyItemStyle(layout, view, settings.backgroundStyle);

			holder.titleView.setTextColor(textColor);
			holder.subtitleView.setTextColor(textColor);
			holder.detailView.setTextColor(textColor);

			// holder.divider is looked up only when a divider style is set, so it stays null for
			// style 0.
			if (settings.dividerStyle != 0) {
				holder.divider = view.findViewById(R.id.module_page_layout_item_divider);
				holder.divider.setVisibility(View.VISIBLE);
				if (settings.dividerStyle == 1) {
					holder.divider.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altDividerColor);
				} else {
					holder.divider.setBackgroundColor(ModulePageLayout.getColorScheme(layout).dividerColor);
				}
			}

			// The holder tag is what lets the reuse branch above accept this view next time.
			view.setTag(holder);
		}

		// Styles 8 and 9 alternate colours by position on every bind, so a reused view takes its
		// new row's colour: even rows get the even colour, odd rows the odd one.
		if (settings.backgroundStyle > 7) {
			if (settings.backgroundStyle == 8) {
				if (position % 2 == 0) {
					view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenStripeColor);
				} else {
					view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddStripeColor);
				}
			} else if (settings.backgroundStyle == 9) {
				if (position % 2 == 0) {
					view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenRowColor);
				} else {
					view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddRowColor);
				}
			}
		}

		// The "more" indicator is hidden on every bind.
		View layoutMore = view.findViewById(R.id.module_page_layout_item_more);
		layoutMore.setVisibility(View.GONE);
		// Update and layout the view.
		if (!item.iconUrl.equals("")) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.getLayoutParams().width = iconSize;
			holder.iconView.getLayoutParams().height = iconSize;

			// The URL is built for the pixel size, so the image matches the icon box set just
			// above.
			ModulePageLayout.getImageLoader(layout).loadImage(context, AppLog.buildImageRequest(context, item.iconUrl, iconSize),
					holder.iconView, ModulePageLayout.getImageCache(layout), 0, 0, null, 0);
		} else {
			holder.iconView.setVisibility(View.GONE);
		}

		holder.titleView.setVisibility(View.VISIBLE);
		holder.titleView.setText(Html.fromHtml(item.title));

		if (!(item.subtitle == null || item.subtitle.equals(""))) {
			holder.subtitleView.setText(Html.fromHtml(item.subtitle));
			holder.titleView.setMinLines(0); // a reused row drops the two-line minimum below
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else {
			// Without a subtitle, the title takes at least two lines to keep the row height.
			holder.titleView.setMinLines(2);
			holder.subtitleView.setVisibility(View.GONE);
		}

		if (item.detail != null && !item.detail.equals("")) {
			holder.detailView.setText(Html.fromHtml(item.detail));
			holder.detailView.setVisibility(View.VISIBLE);
		} else {
			holder.detailView.setVisibility(View.GONE);
		}

		view.setClickable(true);
		// Listeners are replaced on every bind, so a reused view reports its current position and
		// item.
		view.setOnTouchListener(new TouchHighlightListener(this, position));

		// Action when an item is clicked.
		view.setOnClickListener(new ItemClickListener(this, item));

		// The view is ready.
		return view;
	}
}
