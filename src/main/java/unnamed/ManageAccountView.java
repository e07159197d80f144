package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.ManageAccountActivity;
import cn.ralrotra.client2184077.R;

/**
 * Account menu with four entries. Each entry's position picks the screen opened by
 * ManageAccountItemClickListener.
 */
public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity manageaccountactivity, Context context) {
        super(context);
        activity = manageaccountactivity;
        inflate(context, R.layout.option_list, this);
        activity.listView = (ListView) findViewById(R.id.option_list);
        activity.listView.setDividerHeight(1);
        ListView listview = activity.listView;
        Context context1 = manageaccountactivity;
        int i = 0x1090003;
        // This order must match cases 0 to 3 in ManageAccountItemClickListener. Reordering only
        // one side opens the wrong screen.
        String as[] = new String[4];
        as[0] = manageaccountactivity.getString(R.string.change_username_title);
        as[1] = manageaccountactivity.getString(R.string.account_change_password);
        as[2] = manageaccountactivity.getString(R.string.account_login);
        as[3] = manageaccountactivity.getString(R.string.userinfo_title);
        listview.setAdapter(new ArrayAdapter(context1, i, as));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageaccountactivity));
        manageaccountactivity.setHeaderTitle(getResources().getString(R.string.manage_account_title), null);
    }
}
