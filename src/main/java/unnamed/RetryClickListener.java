/*
 * Retry button handler for a load-failure dialog: marks the owner as loading and reruns the
 * owner's content-loading runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2184077.main;

final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  private LoadFailedHandler handler;

  RetryClickListener(LoadFailedHandler handler)
  {
    this.handler = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AppLog.log("loadContent Start 4");
    // The loading flag is set on the UI thread before the thread starts.
    main.setLoading(this.handler.loader.owner, true);
    new Thread(main.getLoadContentRunnable(this.handler.loader.owner)).start();
  }
}
