/*
 * Adapter that shows share targets as rows with an icon and a label. It reuses recycled rows
 * through a ShareItemHolder stored as the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {
    private ShareActivity activity;
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public ShareItemAdapter(ShareActivity shareactivity, Context context1, List list) {
        super();
        activity = shareactivity;
        context = context1;
        items = list;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        ShareItemHolder holder;
        // A null view means there is no recycled row: inflate share_item and cache its icon and
        // label in a new holder. Otherwise, take the holder back from the tag.
        if (view == null) {
            holder = new ShareItemHolder(activity);
            view = inflater.inflate(R.layout.share_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.share_item_icon);
            holder.label = (TextView) view.findViewById(R.id.share_item_label);
            view.setTag(holder);
        } else {
            holder = (ShareItemHolder) view.getTag();
        }
        // icon is an Integer unboxed here, so every ShareItem must carry a non-null icon.
        holder.icon.setImageResource(((ShareItem) items.get(position)).icon.intValue());
        holder.label.setText(((ShareItem) items.get(position)).label);
        return view;
    }
}
