/*
 * ArrayAdapter over ActionItems that uses the platform's one-line row layout, writes each item's
 * name into the row, and dispatches the item's action when the row is clicked.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

/** The person page's subscriptions; a row opens its action. */
public final class SubscribeAdapter extends ArrayAdapter<ActionItem> {
	private final BaseActivity activity;

	public SubscribeAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList items) {
		super(activity, android.R.layout.simple_list_item_1, items);
		this.activity = activity;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ActionItem item = getItem(position);
		// The base adapter inflates or reuses the row; the item's toString text it sets is then
		// replaced by the name.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(item.name);
		// A new listener is set on every bind, so a recycled row always opens the item it now
		// shows.
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionDispatcher.dispatch(activity, item, null);
			}
		});
		return row;
	}
}
