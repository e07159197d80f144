/*
 * Opens OptionListActivity from the home grid adapter's owner activity, passing isExtends as true
 * and the owner app info's hideAccount flag under HideAccount, without expecting a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2184077.OptionListActivity;
import cn.ralrotra.client2184077.main;

/**
 * 选项列表项目点击打开
 */
final class OptionOpenClickListener implements View.OnClickListener {
    private HomeGridAdapter adapter;

    OptionOpenClickListener(HomeGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.owner, OptionListActivity.class);
        intent.putExtra("isExtends", true);// 附加数据
        intent.putExtra("HideAccount", main.getAppInfo(this.adapter.owner).hideAccount);
        this.adapter.owner.startActivity(intent);
    }
}
