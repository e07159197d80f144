/*
 * Click listener that switches the given activity to the tab at a fixed index, always passing true
 * as selectTab's second argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.BaseActivity;

public final class ActivityClickListener implements android.view.View.OnClickListener
{

    public ActivityClickListener(BaseActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    public final void onClick(View view)
    {
        activity.selectTab(index, true);
    }

    private BaseActivity activity;
    private int index;
}
