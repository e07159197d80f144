package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.OptionListActivity;

/**
 * Uses the same layout and list id as ManageAccountView. initList runs after listView is set,
 * because it fills that list.
 */
public final class OptionListView extends RelativeLayout {
    public OptionListView(OptionListActivity setstartupactivity, Context context) {
        super(context);
        inflate(context, 0x7f03004e, this);
        setstartupactivity.listView = (ListView) findViewById(0x7f09010f);
        setstartupactivity.listView.setDividerHeight(1);
        OptionListActivity.initList(setstartupactivity);
    }
}
