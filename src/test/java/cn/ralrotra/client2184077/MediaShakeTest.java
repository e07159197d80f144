/*
 * Tests the shake page, MediaPlayerActivity and ImageViewerActivity, and supplies the waitFor,
 * start and dialog helpers that PayTest and ShareTest import statically. Work finished on
 * background threads is posted to the main looper, so each helper sleeps on the test thread and
 * idles that looper until the expected state appears.
 */
package cn.ralrotra.client2184077;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client2184077.view.CShakeView;
import unnamed.ActionItem;
import unnamed.ActionResult;

/** Shake, the media player and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaShakeTest {
	/**
	 * Application context shared by the helpers here and by the classes that import them.
	 */
	static final Context APP = RuntimeEnvironment.getApplication();

	/**
	 * Polls at most 200 times with 50 ms sleeps, about 10 s, idling the main looper each round so
	 * posted callbacks run; the final assert makes a timeout fail instead of letting the test go
	 * on with stale state.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", done.call());
	}

	/**
	 * Puts one extra on the intent and runs the activity through setup, so it is created, started
	 * and resumed before being returned.
	 */
	static <T extends android.app.Activity> T start(Class<T> c, String key, java.io.Serializable v) {
		return Robolectric.buildActivity(c, new Intent(APP, c).putExtra(key, v)).setup().get();
	}

	/**
	 * ProgressDialog extends AlertDialog, so the instanceof check skips a load's progress dialog;
	 * resetting the shadow afterwards makes the next call wait for a newer dialog rather than
	 * return this one again.
	 */
	static AlertDialog dialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return d;
	}

	@Test
	public void shakeShowsResultThenAnimatesAndResets() throws Exception {
		// The accelerometer is added to the shadow SensorManager before the activity is built, so
		// the view can find it when it registers.
		SensorManager sm = (SensorManager) APP.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accel);
		ActionItem item = new ActionItem();
		// A fresh zid on each run keeps an earlier run's value from being reused.
		item.zid = "t" + System.nanoTime();
		// With pageType shake in the action result, BaseActivity puts the shake view as the first
		// child of base_content.
		CShakeView view = (CShakeView) ((ViewGroup) Robolectric.buildActivity(BaseActivity.class, new Intent(APP, BaseActivity.class)
				.putExtra("ActionItem", item).putExtra("ApiFormShowList", new ActionResult("{\"pageType\":\"shake\"}"))).setup().get()
				.findViewById(R.id.base_content)).getChildAt(0);
		// 30 on every axis is far above the 9.8 m/s² of gravity, so the event reads as a hard
		// shake.
		float[] hard = { 30, 30, 30 };
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, hard).build());
		waitFor(() -> CShakeView.getResultPanel(view).getVisibility() == View.VISIBLE);
		assertEquals("摇到了一位朋友", ((TextView) view.findViewById(R.id.shake_result_title)).getText().toString());
		assertTrue(shadowOf(CShakeView.getSoundPlayer(view).soundPool).wasResourcePlayed(R.raw.shake_sound));
		// 1100 ms clears the one-second gap with 100 ms to spare, so the second event counts as a
		// new shake.
		Thread.sleep(1100); // one shake a second
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, hard).build());
		assertNotNull(CShakeView.getFirstItem(view).getAnimation()); // type 11
		// The second shake hides the result panel again while the first item animates.
		assertEquals(View.GONE, CShakeView.getResultPanel(view).getVisibility());
	}

	@Test
	public void mediaPlaysWithTimeSeekAndPause() throws Exception {
		ActionItem item = new ActionItem();
		item.url = "/media/Media.aspx?sec=120";
		// ShadowMediaPlayer only prepares a data source that has media info registered, so the
		// exact URL the activity builds from server_url plus item.url is given a 120000 ms
		// duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(APP, Uri.parse(APP.getString(R.string.server_url) + item.url)),
				new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity a = start(MediaPlayerActivity.class, "ActionItem", item);
		ShadowLooper.idleMainLooper();
		// Moves the looper clock 2 s into playback, and the real sleep lets the scheduler thread
		// post its tick; 2000 of 120000 ms renders as "0:02 / 2:00".
		shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(1300); // the scheduler posts each second
		ShadowLooper.idleMainLooper();
		assertEquals("0:02 / 2:00", MediaPlayerActivity.getTimeText(a).getText().toString());
		SeekBar bar = MediaPlayerActivity.getSeekBar(a);
		// The test expects progress on a 0 to 1000 scale: 500 of 1000 times 120000 ms is a seek to
		// 60000 ms.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
		ShadowLooper.idleMainLooper();
		assertEquals(60000, MediaPlayerActivity.getPlayer(a).getCurrentPosition());
		ImageView play = MediaPlayerActivity.getPlayButton(a);
		// While playing, a click pauses the player and swaps the icon to btn_play.
		play.performClick();
		assertFalse(MediaPlayerActivity.getPlayer(a).isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		a.findViewById(R.id.media_close).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void imageViewerShowsSourceImageOrError() throws Exception {
		// Source 101 must load a 320-pixel-wide bitmap, and source 9 must end on the
		// image_load_error text.
		ImageView image = (ImageView) start(ImageViewerActivity.class, "SourceID", "101").findViewById(R.id.image_viewer_image);
		waitFor(() -> image.getDrawable() != null);
		assertEquals(320, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		TextView message = (TextView) start(ImageViewerActivity.class, "SourceID", "9").findViewById(R.id.image_viewer_message);
		waitFor(() -> message.getText().toString().equals(APP.getString(R.string.image_load_error)));
	}
}
