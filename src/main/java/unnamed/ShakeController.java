/*
 * Reacts to a shake on CShakeView: it ignores the shake while the view is locked, otherwise it
 * updates the result area and plays a sound.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.ralrotra.client2184077.view.CShakeView;

public class ShakeController {
	public final CShakeView view;

	public ShakeController(CShakeView view) {
		this.view = view;
	}

	public void shake() {

		if (CShakeView.isLocked(view)) {
			return;
		}

		// A hidden result panel starts a new wait. Otherwise the item for the current shake type
		// is animated and the items are reset.
		if (CShakeView.getResultPanel(view).getVisibility() == View.GONE) {
			view.showWaiting();
		} else {
			// Types 11, 12, 18 and 19 animate the first through fourth item. Other types animate
			// nothing but still reset.
			switch (CShakeView.getShakeType(view)) {
			case 11:
				CShakeView.getFirstItem(view).startAnimation(CShakeView.getShakeAnimation(view));
				break;
			case 12:
				CShakeView.getSecondItem(view).startAnimation(CShakeView.getShakeAnimation(view));
				break;
			case 18:
				CShakeView.getThirdItem(view).startAnimation(CShakeView.getShakeAnimation(view));
				break;
			case 19:
				CShakeView.getFourthItem(view).startAnimation(CShakeView.getShakeAnimation(view));
				break;
			}
			view.resetItems();
		}
		// INVISIBLE hides the prompt but keeps its space in the layout.
		CShakeView.getPromptView(view).setVisibility(View.INVISIBLE);
		SoundPlayer mPlayer = CShakeView.getSoundPlayer(view);
		// The sound follows the music stream's level. For example, 6 out of 15 plays at 0.4 on
		// both channels, with priority 1, no loop and normal rate.
		float volume = (float) mPlayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mPlayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mPlayer.soundPool.play((Integer) mPlayer.soundIds.get(1), volume, volume, 1, 0, 1);
	}
}
