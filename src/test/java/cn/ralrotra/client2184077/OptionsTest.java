package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J17: the "more" list, local settings and the update check against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private static OptionListActivity more(boolean hideAccount) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class);
		i.putExtra("isExtends", true).putExtra("HideAccount", hideAccount);
		return Robolectric.buildActivity(OptionListActivity.class, i).setup().get();
	}

	/** Clicks the row of the given position as the list shows it. */
	private static void click(OptionListActivity a, int position) {
		ListAdapter adapter = a.listView.getAdapter();
		adapter.getView(position, null, a.listView).performClick();
	}

	private static String waitForDialog() throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing()) {
				return shadowOf(d).getMessage().toString();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	@Test
	public void moreListsOptionsAndChecksUpdate() throws Exception {
		OptionListActivity a = more(false);
		assertEquals(6, a.listView.getAdapter().getCount());
		click(a, 2); // check update: the app is 1.0, the server's data has 1.2
		String message = waitForDialog();
		assertTrue(message, message.contains("最新版本：1.2") && message.contains("当前版本：1.0"));
		assertTrue(message, message.contains("client-1.2.apk"));

		click(a, 0); // account management
		assertEquals(ManageAccountActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hideAccountLeavesAccountOptionsOut() {
		OptionListActivity a = more(true);
		assertEquals(2, a.listView.getAdapter().getCount());
		click(a, 0);
		assertEquals(LocalSettingsActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void latestVersionSaysSo() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.2";
		click(more(false), 2);
		assertEquals("已是最新版本", waitForDialog());
	}

	@Test
	public void localSettingsPersist() {
		LocalSettingsActivity s = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		((CheckBox) s.findViewById(R.id.settings_night_mode)).performClick();
		((CheckBox) s.findViewById(R.id.settings_no_optimize)).performClick();
		SharedPreferences p = s.getSharedPreferences("cn.ralrotra.client2184077_preferences", 0);
		assertTrue(p.getBoolean("NightMode", false));
		assertEquals(1, p.getInt("NoOptimize", 0));
		assertTrue(!p.getBoolean("vibrate", false));
		// a new screen shows what is stored
		s = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		assertTrue(((CheckBox) s.findViewById(R.id.settings_night_mode)).isChecked());
	}
}
