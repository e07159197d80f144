/*
 * Once the media is prepared, it hides the loading view, shows the time text, sets the title,
 * starts playback and schedules progress updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client2184077.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public PlayerPreparedListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(activity).setText("film");
        mediaplayer.start();
        // A ProgressTimerTask runs every second after a one-second delay on the activity's
        // scheduler, and it passes the UI work to the activity's handler.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
