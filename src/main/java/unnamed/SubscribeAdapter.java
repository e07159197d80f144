package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

/** The person page's subscription rows; a row opens its action. */
public final class SubscribeAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final ArrayList items;

	public SubscribeAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: View.inflate(activity, R.layout.person_subscribe_item, null));
		final ActionItem item = (ActionItem) items.get(position);
		row.setText(item.name);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionDispatcher.dispatch(activity, item, null);
			}
		});
		return row;
	}
}
