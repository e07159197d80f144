package cn.ralrotra.client2184077;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J1 Home: main against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	@After
	public void restoreNetwork() {
		ProxySelector.setDefault(DIRECT);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(30);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** A new user's start: cover, registration, menu with "more", banner for its duration, services. */
	@Test
	public void firstStartShowsMenuBannerAndRegisters() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertEquals(View.VISIBLE, main.getCoverView(home).getVisibility());
		GridView grid = main.getMenuGridView(home);
		SharedPreferences login = home.getSharedPreferences("login", 0);
		await(() -> grid.getChildCount() == 4 && !login.getString("loginstr", "").isEmpty()
				&& main.getBannerView(home).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, main.getCoverView(home).getVisibility());
		assertEquals("新闻资讯", ((TextView) grid.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("更多", ((TextView) grid.getChildAt(3).findViewById(R.id.txtTitle)).getText().toString());

		assertTrue(main.registered);
		assertTrue(login.getString("username", "").startsWith("m"));
		assertFalse(login.getString("loginstr", "").isEmpty());
		assertFalse(login.getString("password", "").isEmpty());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains(login.getString("username", "")));

		await(() -> {
			Intent s = shadowOf(home.getApplication()).peekNextStartedService();
			return s != null && s.getComponent().getClassName().equals(CheckNewService.class.getName());
		});

		ShadowLooper.idleMainLooper(main.getAppInfo(home).banner.duration, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, main.getBannerView(home).getVisibility());

		grid.getChildAt(3).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), more.getComponent().getClassName());
		assertFalse(more.getBooleanExtra("HideAccount", true));
	}

	/** A failed load offers retry, which loads the menu once the server answers; cancel gives RESULT_CANCELED. */
	@Test
	public void failedLoadRetries() throws Exception {
		ProxySelector.setDefault(new ProxySelector() { // as if the server were down
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		main home = Robolectric.buildActivity(main.class).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& home.getString(R.string.home_load_failed).equals(
						shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(home).getResultCode());

		ProxySelector.setDefault(DIRECT);
		failed.show();
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> main.getAppInfo(home) != null && main.getMenuGridView(home).getVisibility() == View.VISIBLE);
	}

	/** Back asks before exit. */
	@Test
	public void backAsks() {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(home.getString(R.string.exitConfirm),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(home.isFinishing());
	}

	/** An app definition in HTML mode runs the app as HtmlModeActivity at its start page. */
	@Test
	public void htmlModeOpensStartPage() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		home.showAppInfo(new AppInfo("{\"status\":{\"success\":true},\"mode\":\"html\",\"startUrl\":\"/html/Page.aspx?Name=start\"}"));
		Intent html = shadowOf(home).getNextStartedActivity();
		assertEquals(HtmlModeActivity.class.getName(), html.getComponent().getClassName());
		assertEquals(home.getString(R.string.server_url) + "/html/Page.aspx?Name=start", html.getStringExtra("url"));
		assertTrue(home.isFinishing());
	}
}
