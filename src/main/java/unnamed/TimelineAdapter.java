/*
 * Adapter over a list of DetailResult entries shown under a post. Each row shows the author and
 * time on one line, and the text parsed into rich segments by the view's link parser. addAll
 * appends a further page to the same list and refreshes. The list passed in is kept by reference,
 * so the adapter and its owner share it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.WeiboDetailPageView;

/** A post's reposts or comments: author, time and text with links. */
public final class TimelineAdapter extends BaseAdapter {
	private final WeiboDetailPageView view;
	private final BaseActivity activity;
	private final ArrayList list;

	public TimelineAdapter(WeiboDetailPageView view, BaseActivity activity, ArrayList list) {
		this.view = view;
		this.activity = activity;
		this.list = list;
	}

	public final void addAll(ArrayList more) {
		list.addAll(more);
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids move when items shift.
		return position;
	}

	public View getView(int position, View row, ViewGroup parent) {
		// Reuses the recycled row when one is given; otherwise it inflates timeline_item without a
		// parent.
		row = row != null ? row : View.inflate(activity, R.layout.timeline_item, null);
		DetailResult post = (DetailResult) list.get(position);
		((TextView) row.findViewById(R.id.timeline_name)).setText(post.userName + "  " + post.time);
		WeiboDetailPageView.applyRichText(view, WeiboDetailPageView.getLinkParser(view).parse(post.text),
				(TextView) row.findViewById(R.id.timeline_text));
		return row;
	}
}
