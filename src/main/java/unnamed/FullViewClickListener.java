package unnamed;

import android.view.View;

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
    paramView.findViewById(2131296425).setVisibility(8);
    paramView.findViewById(2131296438).setVisibility(8);
    paramView.findViewById(2131296440).setVisibility(0);
    CListFullView.nextPage(this.adapter.owner);
    new Thread(CListFullView.getLoadRunnable(this.adapter.owner)).start();
  }
}
