/*
 * Sets up the player screen, builds the media address from the "ActionItem" extra, and starts
 * preparing a MediaPlayer in the background. The activity keeps the views, the player, a
 * one-thread scheduler and a main-thread Handler. The listener classes it creates reach that
 * shared state only through the static getters. Work that needs a ready player belongs to the
 * prepared listener, which runs after prepareAsync completes. onDestroy stops the scheduler before
 * it releases the player.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.FinishClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlayerPreparedListener;
import unnamed.ProgressSeekListener;

/** Plays the "ActionItem" extra's media URL with play/pause, seek bar and time text. */
public class MediaPlayerActivity extends Activity {
	private MediaPlayer player;
	private ImageView playButton;
	private View loadingView;
	private TextView timeText, titleText;
	private SeekBar seekBar;
	/**
	 * One worker thread for timed jobs. shutdownNow in onDestroy drops queued tasks and interrupts
	 * the running one.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Created while the activity is constructed on the UI thread, so it binds to the main looper.
	 * Work posted through it from the scheduler thread can touch views.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.media_play);
		loadingView = findViewById(R.id.media_loading);
		timeText = (TextView) findViewById(R.id.media_time);
		titleText = (TextView) findViewById(R.id.media_title);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new FinishClickListener(this));
		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A URL starting with "/" is relative: "/media/a.mp3" becomes AppConfig.getServerUrl(this,
		// "") with that path appended. Any other URL is used unchanged.
		String url = item.url.startsWith("/") ? AppConfig.getServerUrl(this, "") + item.url : item.url;
		titleText.setText(item.title);
		player = new MediaPlayer();
		// Registered before prepareAsync, so the completion callback cannot arrive before a
		// listener is set.
		player.setOnPreparedListener(new PlayerPreparedListener(this));
		try {
			player.setDataSource(this, Uri.parse(url));
			// Returns at once. Errors during the background preparation go to the player's error
			// callback and never reach the catch below.
			player.prepareAsync();
		} catch (Exception e) {
			// A data source that cannot be set ends the loading state: the loading view is hidden
			// and the title shows the exception text in place of the item title.
			loadingView.setVisibility(View.GONE);
			titleText.setText(e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		// The scheduler stops first, so no queued task reaches the player after it is released.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity a) {
		return a.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity a) {
		return a.playButton;
	}

	public static View getLoadingView(MediaPlayerActivity a) {
		return a.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity a) {
		return a.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity a) {
		return a.titleText;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity a) {
		return a.seekBar;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
		return a.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity a) {
		return a.handler;
	}

	/** 75000 ms -> "1:15". */
	public static String formatTime(int ms) {
		// Partial seconds are truncated and seconds under 10 get a leading zero, so 65999 ms gives
		// 65 s, shown as "1:05". Minutes never roll into hours, so 3600000 ms shows "60:00".
		int s = ms / 1000;
		return s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
	}
}
