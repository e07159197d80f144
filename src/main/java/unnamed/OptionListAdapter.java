/*
 * Builds option list rows. Each row shows its item's title and a menu icon numbered by position,
 * and its type chooses which Open...Listener handles clicks. Every listener keeps this adapter so
 * it can reach the activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.OptionListActivity;
import cn.ralrotra.client2184077.R;

import java.util.ArrayList;

// 选项列表视图适配器，重写getView可进一步控制列表视图
public final class OptionListAdapter extends BaseAdapter {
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
		// The id is the option type, not the position, so two rows of the same type share an id.
		return items.get(position).type;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		OptionItem o = items.get(position);
		if (o != null) {
			OptionViewHolder vh;
			// A view without a holder tag is inflated fresh rather than reused.
			if (v == null || v.getTag() == null) {
				vh = new OptionViewHolder(this);
				v = inflater.inflate(R.layout.option_item, null);
				vh.title = (TextView) v.findViewById(R.id.option_title);
				vh.icon = (ImageView) v.findViewById(R.id.icon);
				v.setTag(vh);
			} else
				vh = (OptionViewHolder) v.getTag();
			vh.title.setText(o.title);
			// The icon is looked up by name from the position (row 2 uses icon_menu2), so icons
			// follow row order, not option type.
			vh.icon.setImageResource(ViewUtils.getResourceId(activity, "icon_menu" + position));
			// Types 1 to 6 each get their own listener; other types get none here.
			switch (o.type)
			{
			case 1:
				v.setOnClickListener(new OpenManageAccountListener(this));
				break;
			case 2:
				v.setOnClickListener(new OpenLocalSettingsListener(this));
				break;
			case 3:
				v.setOnClickListener(new OpenUpdateListener(this));
				break;
			case 4:
				v.setOnClickListener(new OpenLoginListener(this));
				break;
			case 5:
				v.setOnClickListener(new OpenRegisterListener(this));
				break;
			case 6:
				v.setOnClickListener(new OpenUserInfoListener(this));
				break;
			}
			// A new touch listener with the current position is set on every bind, so reused rows
			// track their new position.
			v.setOnTouchListener(new OptionTouchListener(this, position));
			// Runs on every row bind, setting the activity's list background each time.
			activity.optionListBackground.setBackgroundResource(R.drawable.option_list_bg);
		}
		return v;
	}

	final OptionListActivity activity;
	/**
	 * Replaced by the list given to the constructor, which the adapter then shares with its
	 * caller.
	 */
	ArrayList<OptionItem> items = new ArrayList<OptionItem>();

	public OptionListAdapter(OptionListActivity activity, Context context, ArrayList<OptionItem> items) {
		super();
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private LayoutInflater inflater;
}
