/*
 * Runs a shake-for-a-result page. A ShakeViewController starts on each attach, and shakeHelper
 * stops on detach. showWaiting locks the view and fetches ShakeGet on a thread; showResult then
 * runs on the handler, unlocks the view, fills the panel and selects the item whose tag equals the
 * result type. resetItems hides the panel and clears the selection. The items, animation, sound
 * player and lock are exposed through static accessors.
 */
package cn.ralrotra.client2184077.view;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ShakeHelper;
import unnamed.ShakeViewController;
import unnamed.ActionResult;
import unnamed.SoundPlayer;

/** Shake page: a shake loads the server's result into the result panel; the next one animates its type's item and resets. */
public class CShakeView extends LinearLayout {
	private final ActionItem item;
	private final Handler handler = new Handler();
	private final TextView prompt;
	private final View waiting, resultPanel;
	/**
	 * Four item views in id order, 11, 12, 18, 19; getFirstItem to getFourthItem return them by
	 * that index.
	 */
	private final View[] items = new View[4];
	/**
	 * Moves 24 pixels to the right and back; with CycleInterpolator(3) it swings three times over
	 * 600 ms.
	 */
	private final Animation shakeAnimation = new TranslateAnimation(0, 24, 0, 0);
	private final SoundPlayer soundPlayer;
	private final ShakeHelper shakeHelper;
	/**
	 * True from showWaiting until the reply is handled, on failure as well.
	 */
	private boolean locked;
	private int shakeType;

	public CShakeView(BaseActivity activity, ActionItem item, ActionResult result) {
		super(activity);
		this.item = item;
		inflate(activity, R.layout.shake_view, this);
		prompt = (TextView) findViewById(R.id.shake_prompt);
		waiting = findViewById(R.id.shake_waiting);
		resultPanel = findViewById(R.id.shake_result);
		int[] ids = { R.id.shake_item_11, R.id.shake_item_12, R.id.shake_item_18, R.id.shake_item_19 };
		for (int i = 0; i < 4; i++) {
			items[i] = findViewById(ids[i]);
		}
		shakeAnimation.setDuration(600);
		shakeAnimation.setInterpolator(new CycleInterpolator(3));
		soundPlayer = new SoundPlayer(activity);
		shakeHelper = new ShakeHelper(activity, this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new controller starts on every attach.
		new ShakeViewController(this).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops shakeHelper as the view leaves the window; a later attach starts a new controller.
		shakeHelper.stop();
		super.onDetachedFromWindow();
	}

	/** Locks the view while the server draws this shake's result. */
	public void showWaiting() {
		locked = true;
		waiting.setVisibility(View.VISIBLE);
		final String url = AppConfig.getServerUrl(getContext(), "") + "/shake/ShakeGet." + AppConfig.pageExtension + "?ZID=" + item.zid
				+ "&ActionID=" + item.actionId + "&SourceID=" + item.sourceId + AppConfig.getCommonParams(getContext());
		new Thread() {
			public void run() {
				JSONObject r = null;
				try {
					// Any failure, whether network or parsing, leaves r null, and showResult
					// treats that as an error.
					r = new JSONObject(HttpClient.request(getContext(), url, 0, true, false));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JSONObject reply = r;
				// The handler belongs to the thread that built the view, so the result is shown on
				// that thread.
				handler.post(new Runnable() {
					public void run() {
						showResult(reply);
					}
				});
			}
		}.start();
	}

	private void showResult(JSONObject reply) {
		waiting.setVisibility(View.GONE);
		locked = false;
		// A reply without a "result" object also counts as an error.
		JSONObject result = reply == null ? null : reply.optJSONObject("result");
		if (result == null) {
			prompt.setText(R.string.shake_error);
			prompt.setVisibility(View.VISIBLE);
			return;
		}
		// A missing type gives 0.
		shakeType = result.optInt("type");
		((TextView) findViewById(R.id.shake_result_title)).setText(result.optString("title"));
		((TextView) findViewById(R.id.shake_result_text)).setText(result.optString("text"));
		for (View v : items) {
			// Tags are compared as strings, so type 2 selects the item tagged "2", and a type that
			// matches no tag selects nothing.
			v.setSelected(v.getTag().equals(String.valueOf(shakeType)));
		}
		resultPanel.setVisibility(View.VISIBLE);
	}

	/** Hides the result so that the next shake asks again. */
	public void resetItems() {
		resultPanel.setVisibility(View.GONE);
		for (View v : items) {
			v.setSelected(false);
		}
	}

	public static boolean isLocked(CShakeView v) {
		return v.locked;
	}

	public static View getResultPanel(CShakeView v) {
		return v.resultPanel;
	}

	public static int getShakeType(CShakeView v) {
		return v.shakeType;
	}

	public static View getFirstItem(CShakeView v) {
		return v.items[0];
	}

	public static View getSecondItem(CShakeView v) {
		return v.items[1];
	}

	public static View getThirdItem(CShakeView v) {
		return v.items[2];
	}

	public static View getFourthItem(CShakeView v) {
		return v.items[3];
	}

	public static Animation getShakeAnimation(CShakeView v) {
		return v.shakeAnimation;
	}

	public static View getPromptView(CShakeView v) {
		return v.prompt;
	}

	public static SoundPlayer getSoundPlayer(CShakeView v) {
		return v.soundPlayer;
	}

	public static ShakeHelper getShakeHelper(CShakeView v) {
		return v.shakeHelper;
	}
}
