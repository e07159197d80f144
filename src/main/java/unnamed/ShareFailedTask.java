/*
 * Runnable that reaches the activity through the task's owner. It reads the message from the
 * activity's stored share result at run time, so that result must already be set when this runs.
 */
package unnamed;

import cn.ralrotra.client2184077.ShareActivity;

/**
 * Posted when the share status is not success; it shows the status message returned by the server.
 */
final class ShareFailedTask implements Runnable {
    private ShareTask task;

    ShareFailedTask(ShareTask task) {
        super();
        this.task = task;
    }

    public final void run() {
        ShareActivity.showMessage(task.owner.activity, task.owner.activity, ShareActivity.getShareResult(task.owner.activity).status.message);
    }
}
