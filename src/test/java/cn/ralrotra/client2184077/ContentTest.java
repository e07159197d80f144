/*
 * Tests the content page BaseActivity shows for action 201. load builds the intent from the stub
 * server's action result, open runs the activity, and await pumps the main looper until the
 * WebView holds the expected HTML, because each load runs off the main thread. The WebViewClient
 * is called directly with refresh and action URLs, and the shadow WebView's history, download
 * listener and chrome client stand in for real page events. The failure test sends every
 * connection through an unreachable proxy; the After method restores the default selector so later
 * tests reach the server again.
 */
package cn.ralrotra.client2184077;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.function.BooleanSupplier;

import cn.ralrotra.client2184077.view.ContentShowView;
import unnamed.ActionItem;
import unnamed.AppLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The content page: ContentShowView in BaseActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * Captured once when the class loads, before any test replaces the default, so it can be
	 * restored afterwards.
	 */
	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	@After
	public void restoreNetwork() {
		ProxySelector.setDefault(DIRECT);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls for up to 15 seconds, running posted main-thread work between 30 ms sleeps; the
		// final assert reports a timeout.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(30);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** An action loaded as ActionLoadTask does, for BaseActivity. */
	static Intent load(String actionId) throws Exception {
		// The action is in zid "1"; the name set here reappears in the message that the
		// content_action button later passes on.
		ActionItem item = new ActionItem();
		item.zid = "1";
		item.actionId = actionId;
		item.name = "今日图文";
		// The result is fetched synchronously here, so the page opens with its first data already
		// in the intent, alongside the item it was loaded for.
		return new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ApiFormShowList", AppLog.loadActionResult(RuntimeEnvironment.getApplication(), "1", actionId, "0", "", item, false))
				.putExtra("ActionItem", item);
	}

	static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	static <T> T page(BaseActivity a) {
		// This is an unchecked cast: the caller's assigned type picks T, and a wrong type fails at
		// that assignment with ClassCastException.
		return (T) ((FrameLayout) a.findViewById(R.id.base_content)).getChildAt(0);
	}

	static String html(WebView web) {
		// Returns empty before the first loadDataWithBaseURL call, so await can poll from the very
		// start.
		ShadowWebView.LoadDataWithBaseURL d = shadowOf(web).getLastLoadDataWithBaseURL();
		return d == null ? "" : d.data;
	}

	@Test
	public void contentPageShowsRoutesLinksHistoryDownloadsAndAlerts() throws Exception {
		// The preferences are written before the activity opens so the first render already uses
		// them; commit writes synchronously.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("NightMode", true).putInt("NoOptimize", 1).commit();
		BaseActivity a = open(load("201"));
		ContentShowView view = page(a);
		WebView web = ContentShowView.getWebView(view);
		await(() -> html(web).contains("春茶上市"));
		assertTrue(html(web).contains("排序方式：默认"));
		assertTrue(html(web).contains("background:#111")); // night mode
		assertTrue(html(web).contains("w=640")); // not optimized for the screen
		WebViewClient client = shadowOf(web).getWebViewClient();

		// The page handles refresh: URLs itself, returning true, and reloads with the given action
		// parameter, here sort=new URL-encoded.
		assertTrue(client.shouldOverrideUrlLoading(web, "refresh:?ActionParam=sort%3Dnew"));
		await(() -> html(web).contains("排序方式：new"));
		// PageParam=2 appends page two to what is already shown, which is why page 1's text is
		// still present.
		assertTrue(client.shouldOverrideUrlLoading(web, "refresh:?PageParam=2"));
		await(() -> html(web).contains("第二页"));
		assertTrue(html(web).contains("清明前后")); // page 2 follows page 1
		a.findViewById(R.id.content_action).performClick(); // the latest load's message, with the page's first action
		Intent shown = shadowOf(a).getNextStartedActivity();
		// The message comes from the latest load, which is page 2 of 3.
		assertEquals("今日图文：春茶上市（第2/3页）", shown.getStringExtra("ReturnCode"));
		assertEquals("往期列表", ((ActionItem) shown.getSerializableExtra("ActionItem")).name);

		// An ordinary http link returns false, so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18077/content/Plain.aspx?Name=guide"));

		// action:1 starts an activity for an action item, and here that item resolves to action
		// 501.
		assertTrue(client.shouldOverrideUrlLoading(web, "action:1"));
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("501", ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);

		// The view updates the forward button's image in onPageFinished, so the image is checked
		// after each simulated finish, first going back and then going forward.
		shadowOf(web).pushEntryToHistory("about:blank");
		shadowOf(web).pushEntryToHistory("http://127.0.0.1:18077/content/Plain.aspx?Name=guide");
		a.findViewById(R.id.content_back).performClick();
		client.onPageFinished(web, "about:blank");
		assertEquals(R.drawable.btn_backward, shadowOf(ContentShowView.getForwardButton(view).getDrawable()).getCreatedFromResId());
		ContentShowView.getForwardButton(view).performClick();
		client.onPageFinished(web, "http://127.0.0.1:18077/content/Plain.aspx?Name=guide");
		assertEquals(R.drawable.btn_backward_act, shadowOf(ContentShowView.getForwardButton(view).getDrawable()).getCreatedFromResId());

		// A pdf download asks first, and OK starts an ACTION_VIEW intent for the download URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18077/content/Download.aspx?File=t.pdf", "", "", "", 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertTrue(viewer.getData().toString().endsWith("File=t.pdf"));
		// checkActivities(true) makes a start fail when nothing resolves the intent, so the rar
		// download ends in the toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here views it
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18077/content/Download.aspx?File=t.rar", "", "", "", 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.download_no_app), ShadowToast.getTextOfLatestToast());

		// Moving from x 100 to 40 is a leftward drag; the next move, from 40 to 160, is rightward.
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 100, 0));
		assertFalse(a.slidingMenu.slideEnabled); // a leftward drag scrolls the page
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 100, 0));
		assertTrue(a.slidingMenu.slideEnabled); // a rightward one at the page's left edge is the menu's

		// The receiver records that the alert was answered, which is what lets the page's script
		// continue.
		boolean[] confirmed = {false};
		JsResult result = new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				confirmed[0] = true;
			}
		});
		// Returning true means the chrome client shows its own dialog in place of the WebView's
		// default.
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "感谢阅读！", result));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("感谢阅读！", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(confirmed[0]);
	}

	@Test
	public void failedLoadOffersRetryAndClose() throws Exception {
		Intent intent = load("201");
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1))); // the server stops answering
		BaseActivity a = open(intent);
		ContentShowView view = page(a);
		// A failed load shows an error dialog, and the test waits for its title.
		await(() -> a.getString(R.string.title_error).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		// The proxy is lifted before retry so that the second load reaches the server.
		ProxySelector.setDefault(DIRECT);
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		await(() -> html(ContentShowView.getWebView(view)).contains("春茶上市"));

		// The same dialog is shown again so its other button can be tested; that button finishes
		// the activity.
		failed.show();
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}
}
