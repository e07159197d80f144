package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J18: the account screens against the stub server, which keeps its accounts while it runs. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static <T extends Activity> T start(Class<T> c) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("isExtends", true);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Types the texts into the fields, clicks the button and waits for the server's answer. */
	private static void submit(Activity a, int button, int[] fields, String... texts) throws Exception {
		for (int i = 0; i < fields.length; i++) {
			((EditText) a.findViewById(fields[i])).setText(texts[i]);
		}
		ShadowToast.reset();
		a.findViewById(button).performClick();
		for (int i = 0; i < 200 && !a.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	@Test
	public void manageAccountOpensItsScreens() {
		ManageAccountActivity a = start(ManageAccountActivity.class);
		Class<?>[] screens = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
				UserInfoActivity.class};
		assertEquals(4, a.listView.getCount());
		for (int i = 0; i < 4; i++) {
			a.listView.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void registerLoginRenameRepasswordLogout() throws Exception {
		String name = "alice" + System.nanoTime();
		int[] reg = {R.id.reg_username, R.id.reg_password};
		int[] form = {R.id.login_username, R.id.login_password};

		RegActivity r = start(RegActivity.class);
		submit(r, R.id.reg_submit, reg, name, "pw1");
		assertTrue(r.isFinishing());
		assertEquals(name, login().getString("username", ""));
		assertFalse(login().getString("loginstr", "").isEmpty());

		LoginActivity l = start(LoginActivity.class);
		submit(l, R.id.login_submit, form, name, "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		submit(l, R.id.login_submit, form, name, "pw1");
		assertTrue(l.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());

		ChangeUsernameActivity u = start(ChangeUsernameActivity.class);
		int[] rename = {R.id.change_username_name, R.id.change_username_password};
		submit(u, R.id.change_username_submit, rename, "wrong", name + "b");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		submit(u, R.id.change_username_submit, rename, "pw1", name + "b");
		assertTrue(u.isFinishing());
		assertEquals(name + "b", login().getString("username", ""));

		ChangePasswordActivity p = start(ChangePasswordActivity.class);
		submit(p, R.id.change_password_submit, new int[] {R.id.change_password_old, R.id.change_password_new}, "pw1", "pw2");
		assertTrue(p.isFinishing());
		l = start(LoginActivity.class);
		submit(l, R.id.login_submit, form, name + "b", "pw1");
		assertFalse(l.isFinishing());
		submit(l, R.id.login_submit, form, name + "b", "pw2");
		assertTrue(l.isFinishing());

		UserInfoActivity info = start(UserInfoActivity.class);
		assertEquals("账号：" + name + "b", ((TextView) info.findViewById(R.id.userinfo_account)).getText().toString());
		assertEquals("密码：未保存", ((TextView) info.findViewById(R.id.userinfo_password)).getText().toString());
		info.findViewById(R.id.userinfo_logoutbutton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", login().getString("loginstr", "x"));
		assertEquals(1, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
	}

	@Test
	public void loggedOutUserInfoOffersLoginRegisterCancel() {
		login().edit().clear().commit();
		UserInfoActivity info = start(UserInfoActivity.class);
		info.findViewById(R.id.userinfo_logoutbutton).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(RegActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
