package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client2184077.view.CShakeView;
import unnamed.ActionItem;
import unnamed.ShareResult;

/** J11 shake, J12 media player, J13 image viewer, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MediaShakeTest {
	private static final Context APP = RuntimeEnvironment.getApplication();

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", done.call());
	}

	/** The latest alert (not a progress dialog) once it shows; later calls wait for a newer one. */
	static android.app.AlertDialog dialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return d;
	}

	@Test
	public void shakeShowsResultThenAnimatesAndResets() throws Exception {
		SensorManager sm = (SensorManager) APP.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accel);
		ActionItem item = new ActionItem();
		item.zid = "shake" + System.nanoTime();
		item.actionId = "1";
		Intent i = new Intent(APP, BaseActivity.class).putExtra("ActionItem", item).putExtra("ApiFormShowList",
				new ShareResult("{\"status\":{\"success\":true},\"pageType\":\"shake\",\"data\":{\"prompt\":\"摇一摇\"}}"));
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, i).setup().get();
		final CShakeView view = (CShakeView) ((android.view.ViewGroup) a.findViewById(R.id.base_content)).getChildAt(0);
		float[] hard = { 30, 30, 30 };
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, hard).build());
		waitFor(() -> CShakeView.getResultPanel(view).getVisibility() == View.VISIBLE);
		assertEquals("摇到了一位朋友", ((TextView) view.findViewById(R.id.shake_result_title)).getText().toString());
		assertEquals(11, CShakeView.getShakeType(view));
		assertTrue(shadowOf(CShakeView.getSoundPlayer(view).soundPool).wasResourcePlayed(R.raw.shake_sound));

		Thread.sleep(1100); // one shake a second
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, hard).build());
		assertNotNull(CShakeView.getFirstItem(view).getAnimation());
		assertEquals(View.GONE, CShakeView.getResultPanel(view).getVisibility());
	}

	@Test
	public void mediaPlaysWithTimeSeekAndPause() throws Exception {
		ActionItem item = new ActionItem();
		item.url = "/media/Media.aspx?sec=120";
		String url = APP.getString(R.string.server_url) + item.url;
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(APP, android.net.Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity a = Robolectric.buildActivity(MediaPlayerActivity.class,
				new Intent(APP, MediaPlayerActivity.class).putExtra("ActionItem", item)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(a).getVisibility());
		assertTrue(MediaPlayerActivity.getPlayer(a).isPlaying());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(1300); // the scheduler posts its update each second
		ShadowLooper.idleMainLooper();
		assertEquals("0:02 / 2:00", MediaPlayerActivity.getTimeText(a).getText().toString());
		SeekBar bar = MediaPlayerActivity.getSeekBar(a);
		assertEquals(16, bar.getProgress());
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
		ShadowLooper.idleMainLooper();
		assertEquals(60000, MediaPlayerActivity.getPlayer(a).getCurrentPosition());

		ImageView play = MediaPlayerActivity.getPlayButton(a);
		play.performClick();
		assertFalse(MediaPlayerActivity.getPlayer(a).isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		a.findViewById(R.id.media_close).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void imageViewerShowsSourceImageOrError() throws Exception {
		final ImageViewerActivity a = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent(APP, ImageViewerActivity.class).putExtra("SourceID", "101")).setup().get();
		final ImageView image = (ImageView) a.findViewById(R.id.image_viewer_image);
		waitFor(() -> image.getDrawable() != null);
		assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		final ImageViewerActivity b = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent(APP, ImageViewerActivity.class).putExtra("SourceID", "999")).setup().get();
		final TextView message = (TextView) b.findViewById(R.id.image_viewer_message);
		waitFor(() -> message.getText().length() > 0);
		assertEquals(b.getString(R.string.image_load_error), message.getText().toString());
	}
}
