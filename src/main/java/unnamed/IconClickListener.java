package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.main;

final class IconClickListener
  implements View.OnClickListener
{
  private IconLoadTask task;

  IconClickListener(IconLoadTask task)
  {
    this.task = task;
  }

  public final void onClick(View view)
  {
    if (task.items.size() > 0)
    {
      // The pending hide is cancelled first so it cannot fire after the banner is gone.
      main.getHandler(task.owner).removeCallbacks(main.getHideBannerRunnable(task.owner));
      main.getBannerView(task.owner).setVisibility(View.GONE);
      ActionDispatcher.dispatch(task.owner, (ActionItem)task.items.get(0), null);
    }
  }
}
