/*
 * Feeds module items to a gallery, grid or list. The constructor fixes one cell size from the
 * content width, column count and image template. getView inflates cells at that size, picks a
 * cover image and loads it through the page's image loader and cache, while mode decides how
 * titles are shown.
 */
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

// 模块项目适配器
public final class ModuleItemAdapter extends BaseAdapter {

	/**
	 * Width shared by every cell, as computed in the constructor.
	 */
	public final int getItemWidth() {
		return itemWidth;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are simply positions.
		return position;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		ModuleItem data = (ModuleItem) items.get(position);
		ModuleViewHolder vh;
		// Sizes and title visibility are set only when a cell is inflated; a reused cell keeps
		// them through its view holder tag.
		if (v == null) {
			vh = new ModuleViewHolder(this);
			v = inflater.inflate(R.layout.module_item, null);
			vh.image = (ImageView) v.findViewById(R.id.icon);
			vh.image.getLayoutParams().width = itemWidth;
			vh.image.getLayoutParams().height = itemHeight;
			vh.title = (TextView) v.findViewById(R.id.option_title);
			// Modes 0, 1 and 3 show the title unless the config hides it, and both branches break
			// so they never fall into case 2; mode 2 always hides it.
			switch (mode) {
			case 0:
			case 1:
			case 3:
				if (!config.hideTitle) {
					vh.title.setVisibility(View.VISIBLE);
					vh.title.getLayoutParams().width = itemWidth;
					break;
				} else {
					vh.title.setVisibility(View.GONE);
					break;
				}
			case 2:
				vh.title.setVisibility(View.GONE);
			}
			v.setTag(vh);
		} else {
			vh = (ModuleViewHolder) v.getTag();
		}
		String coverImageUrl;
		// An item with no image of its own whose action opens a module (type 2) borrows that
		// module's cover url, or its icon url when there is no cover. Otherwise the item's
		// imageUrl is used as is.
		if (data.action.type == 2 && data.action.module != null && data.imageUrl.equals(""))
			if (data.action.module.cover != null) {
				if (!data.action.module.cover.url.equals(""))
					coverImageUrl = data.action.module.cover.url;
				else
					coverImageUrl = "";
			} else {
				if (!data.action.module.iconUrl.equals(""))
					coverImageUrl = data.action.module.iconUrl;
				else
					coverImageUrl = "";
			}
		else
			coverImageUrl = data.imageUrl;
		if (!coverImageUrl.equals("")) {
			ModulePageLayout.getImageLoader(layout).loadImage(context, AppLog.buildImageRequest(context, coverImageUrl, itemWidth,
					itemHeight), vh.image, ModulePageLayout.getImageCache(layout), 0, 0, null,
					0);
		} else { // a reused cell drops the last item's picture and any load still coming for it
			vh.image.setTag(R.id.image_loader_url, null);
			vh.image.setImageDrawable(null);
		}
		// Only modes 0 and 1 set title text, and an empty title hides the title view for that
		// cell.
		if (mode <= 1 && !config.hideTitle) {
			if (!data.title.equals("")) {
				vh.title.setVisibility(View.VISIBLE);
				vh.title.setText(Html.fromHtml(data.title));
			} else {
				vh.title.setVisibility(View.GONE);
			}
		}
		return v;
	}

	private LayoutInflater inflater;
	private ArrayList items;
	private Context context;
	private int itemHeight;
	private ModuleConfig config;
	private ModulePageLayout layout;
	private int itemWidth;
	private int mode = 0;

	public ModuleItemAdapter(ModulePageLayout layout, Context context, ArrayList items, int mode,
			ModuleConfig config) {
		super();
		this.layout = layout;
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.config = config;
		// Columns of 0 or less use the full content width; for example, a width of 720 with 2
		// columns gives 360.
		if (config.columns > 0) {
			itemWidth = ModulePageLayout.getContentWidth(layout) / config.columns;
		} else {
			itemWidth = ModulePageLayout.getContentWidth(layout);
		}
		// Multiplying before dividing keeps integer precision. For a width of 360, template 4
		// gives 360*9/16 = 202, templates 0 and 5 give 360000/1618 = 222, and unknown templates
		// fall back to 360*3/4 = 270.
		switch (config.imageTemplate) {
		case 2:
			itemHeight = itemWidth * 3 / 4;
			break;
		case 1:
			itemHeight = itemWidth;
			break;
		case 3:
			itemHeight = itemWidth / 2;
			break;
		case 4:
			itemHeight = itemWidth * 9 / 16;
			break;
		case 0:
		case 5:
			itemHeight = itemWidth * 1000 / 1618;
			break;
		case 7:
			itemHeight = itemWidth / 3;
			break;
		case 6:
			itemHeight = itemWidth / 6;
			break;
		default:
			itemHeight = itemWidth * 3 / 4;
			break;
		}
		this.mode = mode;
	}
}
