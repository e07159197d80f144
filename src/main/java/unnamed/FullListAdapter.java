package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.CListFullView;

/** The paged list's rows (a click opens the row's action), then its load-more row. */
public final class FullListAdapter extends BaseAdapter {
	final CListFullView owner;
	private final BaseActivity activity;
	private final ArrayList rows = new ArrayList();

	public FullListAdapter(CListFullView owner, BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public final void addAll(ArrayList more) {
		rows.addAll(more);
		notifyDataSetChanged();
	}

	public int getCount() {
		return rows.size() + (CListFullView.hasMoreRow(owner) ? 1 : 0);
	}

	public Object getItem(int position) {
		return position < rows.size() ? rows.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		return position < rows.size() ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == rows.size()) {
			View more = convertView != null ? convertView : View.inflate(activity, R.layout.list_more_item, null);
			boolean enabled = CListFullView.isLoadMoreEnabled(owner);
			more.findViewById(R.id.item_title).setVisibility(enabled ? View.VISIBLE : View.GONE);
			more.findViewById(R.id.more_icon).setVisibility(enabled ? View.VISIBLE : View.GONE);
			more.findViewById(R.id.more_progress).setVisibility(enabled ? View.GONE : View.VISIBLE);
			more.setOnClickListener(enabled ? new FullViewClickListener(this) : null);
			return more;
		}
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.list_full_item, null);
		final JSONObject o = (JSONObject) rows.get(position);
		((TextView) row.findViewById(R.id.list_item_title)).setText(o.optString("title"));
		TextView detail = (TextView) row.findViewById(R.id.list_item_detail);
		detail.setText(o.optString("detail"));
		detail.setVisibility(o.optString("detail").equals("") ? View.GONE : View.VISIBLE);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionDispatcher.dispatch(activity, new ActionItem(o), null);
			}
		});
		return row;
	}
}
