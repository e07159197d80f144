/*
 * Starts the home activity main against the stub server and checks what a first start does: the
 * menu grid fills, an account is registered and stored in the login preferences, a service starts,
 * and the banner hides after a delay. Loading happens off the main thread, so each test polls with
 * await, which runs the main looper between 30 ms sleeps for up to 15 seconds. The failure test
 * points every request at an unreachable proxy, and the After method restores the default selector
 * for later tests.
 */
package cn.ralrotra.client2184077;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.*;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.AppInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Captured when the class loads, so network can restore it after a test replaces it.
	 */
	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	@After
	public void network() {
		ProxySelector.setDefault(DIRECT);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(30))
			ShadowLooper.idleMainLooper();
		assertTrue("timed out", done.getAsBoolean());
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** A new user's first start. */
	@Test
	public void home() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = main.getMenuGridView(home);
		SharedPreferences login = home.getSharedPreferences("login", 0);
		// Four cells, a saved password and a visible banner come from separate asynchronous steps,
		// so all three are awaited together.
		await(() -> grid.getChildCount() == 4 && !login.getString("password", "").isEmpty()
				&& main.getBannerView(home).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, main.getCoverView(home).getVisibility());
		assertEquals("更多", ((TextView) grid.getChildAt(3).findViewById(R.id.txtTitle)).getText());
		// The alert shown must contain the user name saved in the login preferences.
		assertTrue(main.registered && message(getLatestAlertDialog()).contains(login.getString("username", "x")));
		await(() -> shadowOf(home).peekNextStartedService() != null);
		assertEquals(CheckNewService.class.getName(), shadowOf(home).peekNextStartedService().getComponent().getClassName());
		// Three seconds of looper time pass, after which the banner must be hidden.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, main.getBannerView(home).getVisibility());

		grid.getChildAt(0).performClick();
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(BaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Cell 3, labelled 更多, opens the options list with HideAccount false.
		grid.getChildAt(3).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), more.getComponent().getClassName());
		assertFalse(more.getBooleanExtra("HideAccount", true));

		// Back on the home page asks to confirm exiting instead of closing the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(home.getString(R.string.exitConfirm), message(getLatestAlertDialog()));
	}

	/** Server down: retry dialog; cancel gives RESULT_CANCELED, retry loads once it answers. */
	@Test
	public void failedLoadRetries() throws Exception {
		// Every request goes through an HTTP proxy on port 1 of the local host, where nothing is
		// expected to listen.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
			}

			public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
			}
		});
		main home = Robolectric.buildActivity(main.class).setup().get();
		await(() -> getLatestAlertDialog() != null && message(getLatestAlertDialog()).equals(home.getString(R.string.home_load_failed)));
		AlertDialog failed = getLatestAlertDialog();
		// Cancel leaves result code 0, which is RESULT_CANCELED.
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(0, shadowOf(home).getResultCode());
		ProxySelector.setDefault(DIRECT);
		// The dialog is shown again so its retry button can be clicked once the proxy is lifted.
		failed.show();
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> main.getMenuGridView(home).getChildCount() == 4);
	}

	@Test
	public void htmlModeOpensStartPage() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// An app definition with mode html starts HtmlModeActivity with the start URL prefixed by
		// the server URL, and home finishes.
		home.showAppInfo(new AppInfo("{\"status\":{\"success\":true},\"mode\":\"html\",\"startUrl\":\"/html/Page.aspx?Name=start\"}"));
		Intent html = shadowOf(home).getNextStartedActivity();
		assertEquals(HtmlModeActivity.class.getName(), html.getComponent().getClassName());
		assertEquals(home.getString(R.string.server_url) + "/html/Page.aspx?Name=start", html.getStringExtra("url"));
		assertTrue(home.isFinishing());
	}
}
