/*
 * Seeks the activity's media player when the user drags the seek bar; progress changes made by
 * code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client2184077.MediaPlayerActivity;

public final class ProgressSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public ProgressSeekListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is scaled to milliseconds of the track. With max 100, progress 25 and a
            // duration of 200000 ms, it seeks to 50000.
            MediaPlayerActivity.getPlayer(activity).seekTo((int) (1.0D * progress / seekBar.getMax() * (double) MediaPlayerActivity.getPlayer(activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
