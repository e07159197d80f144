/*
 * Toggles playback of the activity's media player on each click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2184077.MediaPlayerActivity;
import cn.ralrotra.client2184077.R;

public final class PlayPauseClickListener implements android.view.View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onClick(View view) {
        // The button shows the action of the next click. While playing, it switches to the play
        // icon and pauses; otherwise it switches to the pause icon and starts.
        if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.btn_play);
            MediaPlayerActivity.getPlayer(activity).pause();
            return;
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.btn_pause);
            MediaPlayerActivity.getPlayer(activity).start();
            return;
        }
    }
}
