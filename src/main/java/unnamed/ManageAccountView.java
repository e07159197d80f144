package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.ManageAccountActivity;

/**
 * Account menu with four entries. Each entry's position picks the screen opened by
 * ManageAccountItemClickListener.
 */
public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity manageaccountactivity, Context context) {
        super(context);
        activity = manageaccountactivity;
        inflate(context, 0x7f03004e, this);
        activity.listView = (ListView) findViewById(0x7f09010f);
        activity.listView.setDividerHeight(1);
        ListView listview = activity.listView;
        Context context1 = manageaccountactivity;
        int i = 0x1090003;
        // This order must match cases 0 to 3 in ManageAccountItemClickListener. Reordering only
        // one side opens the wrong screen.
        String as[] = new String[4];
        as[0] = manageaccountactivity.getString(0x7f070091);
        as[1] = manageaccountactivity.getString(0x7f07003b);
        as[2] = manageaccountactivity.getString(0x7f070093);
        as[3] = manageaccountactivity.getString(0x7f070094);
        listview.setAdapter(new ArrayAdapter(context1, i, as));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageaccountactivity));
        manageaccountactivity.setHeaderTitle(getResources().getString(0x7f070055), null);
    }
}
