package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.BaseActivity;

public final class ActivityClickListener implements android.view.View.OnClickListener
{

    public ActivityClickListener(BaseActivity baseactivity, int i)
    {
        activity = baseactivity;
        index = i;
    }

    public final void onClick(View view)
    {
        activity.selectTab(index, true);
    }

    private BaseActivity activity;
    private int index;
}
