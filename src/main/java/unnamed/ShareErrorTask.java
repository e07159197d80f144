/*
 * Shows a share failure's exception message through ShareActivity.showMessage. ShareTask posts it
 * to the activity's handler when sharing throws.
 */
package unnamed;

import cn.ralrotra.client2184077.ShareActivity;

final class ShareErrorTask implements Runnable {
    private Exception error;
    private ShareTask task;

    ShareErrorTask(ShareTask task, Exception error) {
        super();
        this.task = task;
        this.error = error;
    }

    public final void run() {
        ShareActivity.showMessage(task.owner.activity, task.owner.activity, error.getMessage());
    }
}
