/*
 * Backs the paged list. rows holds JSON row objects appended by addAll, and the count adds one
 * load-more row whenever CListFullView reports more exist. Two view types keep recycled views from
 * crossing between the two-line row and the load-more row. The load-more row shows its title and
 * icon when loading is enabled, and its progress spinner otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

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
		// Must be called on the UI thread, since it notifies the attached list.
		notifyDataSetChanged();
	}

	public int getCount() {
		// For example, 20 rows with more available gives 21, with the load-more row at position
		// 20.
		return rows.size() + (CListFullView.hasMoreRow(owner) ? 1 : 0);
	}

	/**
	 * Returns the position itself, not the row's JSON.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		// Type 1 is only ever the trailing load-more row.
		return position < rows.size() ? 0 : 1;
	}

	public View getView(int position, View row, ViewGroup parent) {
		// This position only exists when hasMoreRow added the extra row.
		if (position == rows.size()) {
			row = row != null ? row : View.inflate(activity, R.layout.list_more_item, null);
			boolean enabled = CListFullView.isLoadMoreEnabled(owner);
			row.findViewById(R.id.item_title).setVisibility(enabled ? View.VISIBLE : View.GONE);
			row.findViewById(R.id.more_icon).setVisibility(enabled ? View.VISIBLE : View.GONE);
			row.findViewById(R.id.more_progress).setVisibility(enabled ? View.GONE : View.VISIBLE);
			// A disabled row gets a null listener, so taps during a load do nothing.
			row.setOnClickListener(enabled ? new FullViewClickListener(this) : null);
			return row;
		}
		row = row != null ? row : View.inflate(activity, android.R.layout.simple_list_item_2, null);
		// Captured final, so the click builds its ActionItem from this row's own JSON.
		final JSONObject o = (JSONObject) rows.get(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(o.optString("title"));
		((TextView) row.findViewById(android.R.id.text2)).setText(o.optString("detail"));
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new ActionItem is built from the row's JSON on every click.
				ActionDispatcher.dispatch(activity, new ActionItem(o), null);
			}
		});
		return row;
	}
}
