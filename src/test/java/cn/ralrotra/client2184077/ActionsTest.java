/*
 * Drives BaseActivity through Robolectric against the stub server. Each test builds the activity
 * from an action result that AppLog.loadActionResult fetches, clicks views found by walking the
 * view tree, then checks the page or the activity started next. Loads and picture decoding finish
 * on other threads and post back, so until pumps the main looper and sleeps until a condition
 * holds. Started intents are taken from the shadow activity's queue, so each next call consumes
 * one intent, and intents must be read in the order they were started.
 */
package cn.ralrotra.client2184077;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import cn.ralrotra.client2184077.component.*;
import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Actions, module pages and BaseActivity's shell, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
	/**
	 * Opens the page for action id and returns the resumed activity, dropping the controller.
	 */
	static BaseActivity open(String id) throws Exception {
		return start(id).get();
	}

	/**
	 * Fetches the result for id under zid "1" and page "0" with no item, passes it in the
	 * ApiFormShowList extra, and runs the activity through create, start and resume; the
	 * controller is returned so a test can destroy the activity later.
	 */
	static ActivityController<BaseActivity> start(String id) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ApiFormShowList", AppLog.loadActionResult(RuntimeEnvironment.getApplication(), "1", id, "0", "", null, false))).setup();
	}

	static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	static void until(java.util.function.BooleanSupplier done) throws Exception {
		// Runs up to 500 rounds of idling the main looper and sleeping 30 ms, about 15 seconds,
		// before the final assert fails the test; the sleep gives background threads time to post
		// their work to the looper.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++, Thread.sleep(30)) ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	static Intent next(Activity a) throws Exception {
		Intent[] i = new Intent[1];
		// The one-element array holds the first intent found, because a lambda cannot assign a
		// local; once it is set, the check short-circuits so a second started activity is not
		// consumed.
		until(() -> i[0] != null || (i[0] = shadowOf(a).getNextStartedActivity()) != null);
		return i[0];
	}

	static List<View> find(View v, Class<?> type, String text) {
		List<View> out = new ArrayList<>();
		// When text is given, a match is cast to TextView, so type must be TextView or a subclass;
		// with null text, every instance of type matches.
		if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) out.add(v);
		// Children of an AdapterView are not walked because the adapter makes its rows on demand;
		// rows reads them through the adapter instead.
		for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(find(((ViewGroup) v).getChildAt(i), type, text));
		}
		return out;
	}

	static View page(BaseActivity a) {
		// The current page is the single child BaseActivity places in base_content.
		return ((FrameLayout) a.findViewById(R.id.base_content)).getChildAt(0);
	}

	static List<String> rows(View page) {
		// Takes the first ListView in the page and builds every row fresh from the adapter with no
		// view to reuse; the loop is bounded by getCount, not the child count, so rows off screen
		// are included.
		ListView list = (ListView) find(page, ListView.class, null).get(0);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.module_page_layout_item_title)).getText().toString());
		}
		return out;
	}

	/** The live threads that run a gallery's auto play. */
	static Set<Thread> players() {
		Set<Thread> out = new HashSet<>();
		Thread.getAllStackTraces().forEach((t, stack) -> {
			// A thread counts as a player only while some frame of its stack is in
			// GalleryAutoPlayTask, so a thread that has left the task drops out.
			if (Arrays.stream(stack).anyMatch(f -> f.getClassName().equals(GalleryAutoPlayTask.class.getName()))) out.add(t);
		});
		return out;
	}

	@Test
	public void j2ItemWithTwoActionsOpensTabsThatSwitchPages() throws Exception {
		BaseActivity news = open("101");
		ListView list = (ListView) find(page(news), ListView.class, null).get(0);
		// Row 1 is the news item with two actions; its click starts a tabbed BaseActivity for a
		// result with request code 60234.
		list.getAdapter().getView(1, null, list).performClick();
		BaseActivity tabs = open(next(news));
		assertEquals(60234, shadowOf(news).getNextStartedActivityForResult().requestCode);

		assertTrue(page(tabs) instanceof cn.ralrotra.client2184077.view.ContentShowView);
		((ViewGroup) tabs.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
		until(() -> page(tabs) instanceof ModulePageLayout);
		assertEquals("茶叶商城", ((TextView) tabs.findViewById(R.id.base_title)).getText().toString());
		tabs.onActivityResult(60234, 2, null); // a result dialog's navigate mode 2 closes this page and the one before
		assertEquals(2, shadowOf(tabs).getResultCode());
		news.onActivityResult(60234, 2, null);
		assertTrue(tabs.isFinishing() && news.isFinishing());
	}

	@Test
	public void j3ModulePageDrawsModulesAndSearchesByWord() throws Exception {
		// Records threads already playing from earlier activities, so that only this page's
		// gallery threads are watched.
		Set<Thread> before = players();
		ActivityController<BaseActivity> news = start("101");
		View p = page(news.get());
		assertEquals(List.of("今日图文：春茶上市", "图文与往期", "暂无链接的公告"), rows(p));
		ListView list = (ListView) find(p, ListView.class, null).get(0);
		View reused = list.getAdapter().getView(1, list.getAdapter().getView(2, null, list), list); // a row without subtitle reused for one with
		// The reused row's background must match a row built from scratch, so reuse carries over
		// no colour from the other row.
		assertEquals(((ColorDrawable) list.getAdapter().getView(1, null, list).getBackground()).getColor(), ((ColorDrawable) reused.getBackground()).getColor());
		assertTrue(((TextView) reused.findViewById(R.id.module_page_layout_item_title)).getMinLines() < 2);
		GridView grid = (GridView) find(p, GridView.class, null).get(0);
		assertEquals(4, grid.getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		// The first cell's icon is fetched off the main thread, so the test waits for the drawable
		// to appear.
		until(() -> ((ImageView) cell.findViewById(R.id.icon)).getDrawable() != null);
		assertNull(((ImageView) grid.getAdapter().getView(3, cell, grid).findViewById(R.id.icon)).getDrawable()); // no picture of its own
		((MyGallery) find(p, MyGallery.class, null).get(0)).setSelection(2);
		ShadowLooper.idleMainLooper();
		// Selecting gallery item 2 and running the looper moves the page indicator to index 2.
		assertEquals(2, ((PointPageView) find(p, PointPageView.class, null).get(0)).getPageIndex());
		Set<Thread> mine = new HashSet<>();
		// Waits until at least one auto-play thread appears that was not running before this page
		// opened.
		until(() -> {
			mine.addAll(players());
			mine.removeAll(before);
			return !mine.isEmpty();
		});
		news.destroy(); // the gallery stops playing with its page
		// Every thread seen for this page must have ended, which is stronger than no longer being
		// found by players.
		until(() -> mine.stream().noneMatch(Thread::isAlive));

		BaseActivity shop = open("goods");
		((EditText) find(page(shop), EditText.class, null).get(0)).setText("tea");
		// The search button opens a result page whose list holds the three items matching the word
		// tea.
		find(page(shop), Button.class, "搜索").get(0).performClick();
		assertEquals(List.of("西湖龙井 Longjing Tea", "云南普洱 Pu'er Tea", "紫砂茶壶"), rows(page(open(next(shop)))));
	}

	@Test
	public void j21MenuBarAndSlidingMenu() throws Exception {
		BaseActivity a = open("101");
		View bar = a.findViewById(R.id.base_menubar);
		a.findViewById(R.id.base_menu).performClick();
		// The menu bar animates, so 400 ms of looper time are run before its visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, bar.getVisibility());
		((View) find(bar, TextView.class, "更多").get(0).getParent()).performClick();
		// The sliding menu is fully open when it is shifted left by the menu list's width.
		until(() -> a.slidingMenu.getTranslationX() == -a.findViewById(R.id.base_menu_list).getWidth());
		a.onBackPressed();
		until(() -> a.slidingMenu.getTranslationX() == 0);
		// The menu key toggles the bar back to gone.
		a.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void errorsShowMessageOrNavigateByMode() throws Exception {
		BaseActivity news = open("101");
		// A link to an offline page shows the server's message in an alert.
		find(page(news), TextView.class, "失效链接").get(0).performClick();
		until(() -> "该栏目已下线".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(news.isFinishing()); // on a page, 取消 closes the alert only

		find(page(news), TextView.class, "会员专区").get(0).performClick();
		Intent alert = next(news);
		// This item's error comes back as a screen to start with UIControl 7; the screen is then
		// built with UIControl 8, and its OK starts an intent carrying RELOAD true.
		assertEquals(7, alert.getIntExtra("UIControl", 0));
		Activity dialog = Robolectric.buildActivity(AlertDialogActivity.class, alert.putExtra("UIControl", 8)).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(next(dialog).getBooleanExtra("RELOAD", false));

		ActionItem missing = new ActionItem(); // OK runs an action that fails: 取消 closes its alert and the dialog screen
		missing.zid = "1";
		missing.actionId = "202";
		Activity failed = Robolectric.buildActivity(AlertDialogActivity.class, new Intent().putExtra("ActionItem", missing)).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The failure message names the missing action id.
		until(() -> "页面不存在（202）".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(failed.isFinishing());
	}
}
