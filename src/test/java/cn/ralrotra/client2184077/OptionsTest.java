/*
 * Tests OptionListActivity's rows, its update check and LocalSettingsActivity's stored flags. Rows
 * are clicked by building their views from the adapter, and check results are read from the first
 * alert dialog that shows.
 */
package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The "more" list, local settings and the update check. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private static OptionListActivity more(boolean hideAccount) {
		// HideAccount true cuts the list from six rows to two.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("HideAccount", hideAccount);
		return Robolectric.buildActivity(OptionListActivity.class, i).setup().get();
	}

	private static void click(OptionListActivity a, int position) {
		// getView with a null convertView builds a fresh row, and the click goes to the row's own
		// listener, not the list's item click.
		a.listView.getAdapter().getView(position, null, a.listView).performClick();
	}

	/**
	 * Polls 200 times at 50 ms for a showing alert dialog, idling the looper each round, and
	 * throws AssertionError if none appears.
	 */
	private static String dialogText() throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing()) return shadowOf(d).getMessage().toString();
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	private static String next(OptionListActivity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void moreListsOptionsAndChecksUpdate() throws Exception {
		OptionListActivity a = more(false);
		assertEquals(6, a.listView.getAdapter().getCount());
		click(a, 2); // the app is 1.0, the server's data 1.2
		String m = dialogText();
		// m is the failure message, so a mismatch prints the whole dialog text.
		assertTrue(m, m.contains("最新版本：1.2") && m.contains("当前版本：1.0") && m.contains("client-1.2.apk"));
		click(a, 0);
		assertEquals(ManageAccountActivity.class.getName(), next(a));
	}

	@Test
	public void hideAccountAndLocalSettings() {
		OptionListActivity a = more(true);
		assertEquals(2, a.listView.getAdapter().getCount());
		// With the account rows hidden, row 0 opens local settings.
		click(a, 0);
		assertEquals(LocalSettingsActivity.class.getName(), next(a));
		LocalSettingsActivity s = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		((CheckBox) s.findViewById(R.id.settings_night_mode)).performClick();
		((CheckBox) s.findViewById(R.id.settings_no_optimize)).performClick();
		SharedPreferences p = s.getSharedPreferences("cn.ralrotra.client2184077_preferences", 0);
		// Night mode is stored as a boolean while no-optimize is stored as the int 1, and vibrate
		// must stay false.
		assertTrue(p.getBoolean("NightMode", false) && !p.getBoolean("vibrate", false));
		assertEquals(1, p.getInt("NoOptimize", 0));
		// A newly built settings activity must read the stored flag back into its checkbox.
		s = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		assertTrue(((CheckBox) s.findViewById(R.id.settings_night_mode)).isChecked());
	}

	/** MCC 998: nothing answers at the server address. */
	@Test
	@Config(qualifiers = "mcc998")
	public void serverDownShowsTheError() throws Exception {
		// With the mcc998 qualifier the update check cannot connect, so the dialog starts with the
		// network-failure text.
		click(more(false), 2);
		assertTrue(dialogText().startsWith("网络连接失败"));
	}
}
