/*
 * Handles a click on the list's load-more footer: turns load-more off, swaps the title and icon
 * for a progress indicator, advances the page and loads it on a background thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.CListFullView;

final class FullViewClickListener
  implements View.OnClickListener
{
  private FullListAdapter adapter;

  FullViewClickListener(FullListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View view)
  {
    CListFullView.setLoadMoreEnabled(this.adapter.owner, false);
    view.findViewById(R.id.item_title).setVisibility(View.GONE);
    view.findViewById(R.id.more_icon).setVisibility(View.GONE);
    view.findViewById(R.id.more_progress).setVisibility(View.VISIBLE);
    // The page is advanced on the UI thread before the loader thread starts.
    CListFullView.nextPage(this.adapter.owner);
    new Thread(CListFullView.getLoadRunnable(this.adapter.owner)).start();
  }
}
