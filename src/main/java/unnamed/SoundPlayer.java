/*
 * Creates a SoundPool on the music stream that plays at most two sounds at once. It loads the
 * shake sound and maps key 1 to the pool's sound id. SoundPool loads asynchronously, so playing
 * right after construction may be silent.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import cn.ralrotra.client2184077.R;

/** The shake page's sounds; sound 1 is the shake. */
public final class SoundPlayer {
	public final AudioManager audioManager;
	public final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	public final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	public SoundPlayer(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		soundIds.put(1, soundPool.load(context, R.raw.shake_sound, 1));
	}
}
