/*
 * Click handler that closes the media player screen by finishing its MediaPlayerActivity,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.MediaPlayerActivity;

public final class FinishClickListener implements android.view.View.OnClickListener {
    private MediaPlayerActivity activity;

    public FinishClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
