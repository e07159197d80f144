/*
 * Inflates the option_list layout and gives its ListView, with one-pixel dividers, to the
 * OptionListActivity. It then lets the activity fill the list through initList.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.OptionListActivity;
import cn.ralrotra.client2184077.R;

public final class OptionListView extends RelativeLayout {
    public OptionListView(OptionListActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.option_list, this);
        activity.listView = (ListView) findViewById(R.id.option_list);
        activity.listView.setDividerHeight(1);
        OptionListActivity.initList(activity);
    }
}
