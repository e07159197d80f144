/*
 * Builds the account-management screen. It inflates the option_list layout, puts its ListView on
 * the activity, fills the list with four titles and sends taps to ManageAccountItemClickListener,
 * then sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.ManageAccountActivity;
import cn.ralrotra.client2184077.R;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.option_list, this);
        // The ListView is written into activity.listView, so the activity holds the same list that
        // this view inflated.
        activity.listView = (ListView) findViewById(R.id.option_list);
        activity.listView.setDividerHeight(1);
        // The order of these four titles must match the switch positions in
        // ManageAccountItemClickListener, or a tap opens the wrong screen.
        String[] titles = new String[4];
        titles[0] = activity.getString(R.string.change_username_title);
        titles[1] = activity.getString(R.string.account_change_password);
        titles[2] = activity.getString(R.string.account_login);
        titles[3] = activity.getString(R.string.userinfo_title);
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.setHeaderTitle(getResources().getString(R.string.manage_account_title), null);
    }
}
