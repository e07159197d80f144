/*
 * Runs on the scheduler thread and only posts a ProgressUpdateTask to the activity's handler, so
 * the view updates happen on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client2184077.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
    final PlayerPreparedListener owner;

    ProgressTimerTask(PlayerPreparedListener playerpreparedlistener) {
        super();
        owner = playerpreparedlistener;
    }

    public final void run() {
        MediaPlayerActivity.getHandler(owner.activity).post(new ProgressUpdateTask(this));
    }
}
