package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.CListFullView;

final class FullViewClickListener
  implements View.OnClickListener
{
  private FullListAdapter adapter;

  FullViewClickListener(FullListAdapter paramAdapter)
  {
    this.adapter = paramAdapter;
  }

  public final void onClick(View paramView)
  {
    // Load-more is disabled before loading starts. The page is advanced before the thread, so the
    // runnable fetches the next page.
    CListFullView.setLoadMoreEnabled(this.adapter.owner, false);
    paramView.findViewById(R.id.item_title).setVisibility(8);
    paramView.findViewById(R.id.more_icon).setVisibility(8);
    paramView.findViewById(R.id.more_progress).setVisibility(0);
    CListFullView.nextPage(this.adapter.owner);
    new Thread(CListFullView.getLoadRunnable(this.adapter.owner)).start();
  }
}
