/*
 * Refreshes the time text and the seek bar from the player's position, but only while the player
 * is playing.
 */
package unnamed;

import cn.ralrotra.client2184077.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable {
    private ProgressTimerTask owner;

    ProgressUpdateTask(ProgressTimerTask progresstimertask) {
        super();
        owner = progresstimertask;
    }

    public final void run() {
        if (MediaPlayerActivity.getPlayer(owner.owner.activity).isPlaying()) {
            float f = MediaPlayerActivity.getPlayer(owner.owner.activity).getCurrentPosition();
            int i = MediaPlayerActivity.getPlayer(owner.owner.activity).getDuration();
            // Both times go through MediaPlayerActivity.formatTime and are shown as position /
            // duration.
            MediaPlayerActivity.getTimeText(owner.owner.activity).setText(MediaPlayerActivity.formatTime((int) f) + " / " + MediaPlayerActivity.formatTime(i));
            // The position is scaled to seek-bar units. At 30000 of 120000 ms with max 100, the
            // bar is set to 25.
            MediaPlayerActivity.getSeekBar(owner.owner.activity).setProgress((int) (f / (float) i * (float) MediaPlayerActivity.getSeekBar(owner.owner.activity).getMax()));
        }
    }
}
