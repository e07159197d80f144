/*
 * Robolectric tests that drive the real account activities against the stub server. They cover the
 * account menu's links, a full register, login, rename, password change and logout round, and the
 * account prompt shown for a result with status code 2. The helpers start an activity through its
 * full lifecycle, fill fields and click, then poll until the activity finishes or a toast appears.
 */
package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import unnamed.ResultPresenter;
import unnamed.ResultData;
import unnamed.ActionResult;

/** The account screens; the stub server keeps the accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * setup runs the activity through create, start, resume and visible, so its views are ready to
	 * find.
	 */
	private static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	/** Fills ids[1..], clicks ids[0], waits for the answer. */
	private static void submit(Activity a, int[] ids, String... texts) throws Exception {
		// ids[i + 1] pairs each text with a field after the button. For example, ids {submit,
		// user, pass} with texts (name, pw) fills user with name and pass with pw.
		for (int i = 0; i < texts.length; i++) ((EditText) a.findViewById(ids[i + 1])).setText(texts[i]);
		// Reset first so the loop waits for a new toast, not one left by an earlier submit.
		ShadowToast.reset();
		a.findViewById(ids[0]).performClick();
		// At most 200 rounds of 50 ms, about ten seconds. Each round runs the main looper so
		// results posted from the request thread reach the UI.
		for (int i = 0; i < 200 && !a.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Reads the "login" preferences file; a missing key reads as an empty string.
	 */
	private static String pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString(key, "");
	}

	@Test
	public void manageAccountOpensItsScreens() {
		ManageAccountActivity a = start(ManageAccountActivity.class);
		Class<?>[] screens = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
		for (int i = 0; i < 4; i++) {
			// Positions 0 to 3 must match the order of the screens array.
			a.listView.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void registerLoginRenameRepasswordLogout() throws Exception {
		// nanoTime gives a new name on each run, so registration does not clash with an account
		// the stub server already keeps.
		String name = "alice" + System.nanoTime(), name2 = name + "b";
		List<URI> sent = new CopyOnWriteArrayList<>(); // each request's address, as the connection gives it
		// Installed as the default CookieHandler, whose get is consulted for each request, so
		// recording its URI logs every address called. It returns no cookies and stores none.
		CookieHandler.setDefault(new CookieHandler() {
			public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
				sent.add(uri);
				return Map.of();
			}

			public void put(URI uri, Map<String, List<String>> headers) {
			}
		});
		int[] login = {R.id.login_submit, R.id.login_username, R.id.login_password};
		Activity a = start(RegActivity.class);
		submit(a, new int[] {R.id.reg_submit, R.id.reg_username, R.id.reg_password}, name, "pw1");
		// The screen finishing counts as a successful registration, and the stored username shows
		// the account was saved.
		assertTrue(a.isFinishing());
		assertEquals(name, pref("username"));

		a = start(LoginActivity.class);
		// A wrong password keeps the screen open and shows the server's message as a toast.
		submit(a, login, name, "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		submit(a, login, name, "pw1");
		assertTrue(a.isFinishing());

		a = start(ChangeUsernameActivity.class);
		int[] rename = {R.id.change_username_submit, R.id.change_username_password, R.id.change_username_new_name};
		submit(a, rename, "wrong", name2);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		submit(a, rename, "pw1", name2);
		assertEquals(name2, pref("username"));

		a = start(ChangePasswordActivity.class);
		submit(a, new int[] {R.id.change_password_submit, R.id.change_password_old, R.id.change_password_new}, "pw1", "pw2");
		a = start(LoginActivity.class);
		// After the change, the old password must fail, so the screen stays open.
		submit(a, login, name2, "pw1");
		assertFalse(a.isFinishing());
		submit(a, login, name2, "pw2");
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		a = start(UserInfoActivity.class);
		assertEquals("账号：" + name2, ((TextView) a.findViewById(R.id.userinfo_account)).getText().toString());
		assertEquals("密码：未保存", ((TextView) a.findViewById(R.id.userinfo_password)).getText().toString());
		// The handler is removed before counting, so nothing later is recorded.
		CookieHandler.setDefault(null);
		// Eight passport calls: register, two logins, two renames, the password change and two
		// more logins.
		assertEquals(8, sent.stream().filter(u -> u.getPath().startsWith("/passport/")).count());
		assertTrue(sent.stream().noneMatch(u -> u.toString().contains("PassWord"))); // passwords go in the request body
		// A saved password makes the info screen mask it instead of showing the not-saved text.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("password", "k9x2").commit(); // as a device account keeps it
		assertEquals("密码：******", ((TextView) start(UserInfoActivity.class).findViewById(R.id.userinfo_password)).getText().toString());
		// a is still the info screen started earlier; the one started just above serves only the
		// masked check.
		a.findViewById(R.id.userinfo_logoutbutton).performClick();
		// -1 is DialogInterface.BUTTON_POSITIVE, which confirms the logout; afterwards loginstr is
		// empty and the screen's result code is 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", pref("loginstr"));
		assertEquals(1, shadowOf(a).getResultCode());

		a = start(UserInfoActivity.class); // logged out: login, register or cancel
		a.findViewById(R.id.userinfo_logoutbutton).performClick();
		// -3 is BUTTON_NEUTRAL, which on the logged-out screen opens registration.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-3).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(RegActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resultNeedingTheAccountOffersAccountManagement() throws Exception {
		Activity a = start(ManageAccountActivity.class);
		// A status object with code 2 and a message, which the test expects to reach the account
		// prompt rather than the plain result dialog.
		String reply = new JSONObject().put("status", new JSONObject().put("code", 2).put("message", "请先登录")).toString();
		new ResultPresenter(a, 0).show(new ResultData(new ActionResult(reply)));
		ShadowLooper.idleMainLooper();
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ManageAccountActivity.class.getName(), next.getComponent().getClassName());
		// The started account screen must carry isExtends set to true.
		assertTrue(next.getBooleanExtra("isExtends", false));
	}
}
