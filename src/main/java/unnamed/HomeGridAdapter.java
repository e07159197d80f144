/*
 * Feeds a home grid from a list of ActionItem entries owned by the main screen. getView reuses a
 * row through its ItemViewHolder tag. It then fills every row but the last with a server icon
 * sized for the screen density, the entry's title and an ItemClickListener. The last row gets a
 * built-in icon, a label and an OptionOpenClickListener. The owner supplies the window metrics,
 * the resources and the image loader, so it must be ready before the grid draws.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.main;

import java.util.ArrayList;

/**
 * Grid adapter in which every row shows an action item except the last, which is always a fixed
 * "more" entry.
 */
public final class HomeGridAdapter extends BaseAdapter {
    /**
     * The main screen that every row relies on for its window manager, resources and image loader;
     * the click listeners also reach it through this field.
     */
    final main owner;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes to it show
     * up on the next redraw.
     */
    private ArrayList items;
    Context context;

    public HomeGridAdapter(main owner, Context context, ArrayList items) {
        this.owner = owner;
        this.context = context;
        this.items = items;
        // Fetched once here, so every inflate in getView reuses the same inflater.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Ids are plain positions.
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        // Every entry, including the last, must be an ActionItem, because this cast runs before
        // the last-row check.
        ActionItem item = (ActionItem) items.get(position);
        ItemViewHolder holder;
        View view;
        // 复用机制
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ItemViewHolder)) {
            // A recycled view is reused only when its tag is an ItemViewHolder; otherwise a fresh
            // row is inflated.
            holder = new ItemViewHolder(this);
            // With a null root, the layout's root attributes get no LayoutParams from the grid,
            // and the grid gives the row its own.
            view = inflater.inflate(R.layout.shurufa_item, null);
            holder.icon = ((ImageView) view.findViewById(R.id.imgHead));
            holder.title = ((TextView) view.findViewById(R.id.txtTitle));
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            view = convertView;
        }

        // 填充文本信息和图片
        if (position != items.size() - 1) {
            // Metrics are read again on every call, and the density they hold decides which icon
            // size the URL asks for.
            DisplayMetrics metrics = new DisplayMetrics();
            owner.getWindowManager()
                    .getDefaultDisplay().getMetrics(metrics);
            // Only "32x32" in the URL changes: densities 0.75, 1.0, 1.5 and 2.0 map to 48, 64, 96
            // and 128, and any other value gets 64. For example, icon_32x32.png at 1.5 becomes
            // icon_96x96.png.
            String iconUrl = item.iconUrl;
            // 根据屏幕密度来设置图片大小
            if (metrics.density == 0.75D) {
                iconUrl = iconUrl.replace("32x32", "48x48");
            } else if (metrics.density == 1.0D) {
                iconUrl = iconUrl.replace("32x32", "64x64");
            } else if (metrics.density == 1.5D) {
                iconUrl = iconUrl.replace("32x32", "96x96");
            } else if (metrics.density == 2.0D){
                iconUrl = iconUrl.replace("32x32", "128x128");
            } else {
                iconUrl = iconUrl.replace("32x32", "64x64");
            }
            owner.imageLoader.loadImage(this.context, AppLog.buildImageRequest(this.context, iconUrl, 0, 0), holder.icon, null, 0, 0, null, 0);
            holder.title.setText(item.title);
            // A new listener is bound on every call because rows are recycled across positions.
            view.setOnClickListener(new ItemClickListener(this, item));
        } else {
            // This last row never reads the title or icon of item, even though item was still cast
            // above.
            holder.icon.setImageResource(R.drawable.ic_menu_more);
            holder.title.setText(owner.getResources().getString(R.string.label_more));
            // This replaces any listener left on a recycled row, so a row that once showed an item
            // now opens the options instead.
            view.setOnClickListener(new OptionOpenClickListener(this));
        }
        return view;
    }
}
