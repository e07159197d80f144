/*
 * Maps a tap on the four-row account menu built by ManageAccountView to the screen it opens. The
 * row position picks the target activity. The intent always carries isExtends=true and is started
 * from the view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2184077.ChangePasswordActivity;
import cn.ralrotra.client2184077.ChangeUsernameActivity;
import cn.ralrotra.client2184077.LoginActivity;
import cn.ralrotra.client2184077.ManageAccountActivity;
import cn.ralrotra.client2184077.UserInfoActivity;

final class ManageAccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private ManageAccountView owner;

    /**
     * The activity argument is not stored; the activity is reached later through owner.activity.
     */
    ManageAccountItemClickListener(ManageAccountView owner, ManageAccountActivity activity) {
        super();
        this.owner = owner;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions 0 to 3 follow the title order set in ManageAccountView: change username,
        // change password, login, user info.
        switch (position) {
            case 0:
                intent.setClass(owner.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(owner.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(owner.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(owner.activity, UserInfoActivity.class);
                break;
        }
        intent.putExtra("isExtends", true);
        owner.activity.startActivity(intent);
    }
}
