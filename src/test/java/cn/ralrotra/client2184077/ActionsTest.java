package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.ralrotra.client2184077.component.AlertDialogActivity;
import cn.ralrotra.client2184077.component.ModulePageLayout;
import cn.ralrotra.client2184077.component.MyGallery;
import cn.ralrotra.client2184077.component.PointPageView;
import cn.ralrotra.client2184077.view.BaseMenuBar;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.ItemChooserParams;
import unnamed.ShareResult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J2 actions, J3 module pages, J21 BaseActivity's shell, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(30);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The action loaded as the app does and opened in BaseActivity. */
	static BaseActivity open(String actionId, String param) throws Exception {
		ActionItem item = new ActionItem();
		item.zid = "1";
		item.actionId = actionId;
		ShareResult r = AppLog.loadActionResult(RuntimeEnvironment.getApplication(), "1", actionId, "0", param, item, false);
		return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ApiFormShowList", r).putExtra("ActionItem", item));
	}

	static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** The next activity a runs, waiting for its background load. */
	static Intent next(Activity a) throws InterruptedException {
		Intent[] got = new Intent[1];
		await(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		return got[0];
	}

	static List<View> find(View v, Class<?> type, String text) {
		List<View> out = new ArrayList<>();
		if (type.isInstance(v) && (text == null || (v instanceof TextView && ((TextView) v).getText().toString().equals(text)))) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(find(((ViewGroup) v).getChildAt(i), type, text));
		}
		return out;
	}

	static View page(BaseActivity a) {
		return ((FrameLayout) a.findViewById(R.id.base_content)).getChildAt(0);
	}

	/** The titles an AdapterView's adapter shows. */
	static List<String> titles(AdapterView<?> list, int titleId) {
		List<String> out = new ArrayList<>();
		Adapter ad = list.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			out.add(((TextView) ad.getView(i, null, list).findViewById(titleId)).getText().toString());
		}
		return out;
	}

	@Test
	public void j2ItemWithTwoActionsOpensTabsThatSwitchPages() throws Exception {
		BaseActivity news = open("101", "");
		AdapterView<?> list = (AdapterView<?>) find(page(news), android.widget.ListView.class, null).get(0);
		list.getAdapter().getView(1, null, list).performClick();
		Intent opened = next(news);
		assertEquals("content", ((ShareResult) opened.getSerializableExtra("ApiFormShowList")).pageType);
		assertEquals(2, ((ItemChooserParams) opened.getSerializableExtra("InnerItem")).actions.size());
		BaseActivity tabs = open(opened);
		ViewGroup bar = tabs.findViewById(R.id.base_tabs);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.getChildAt(1).performClick();
		await(() -> page(tabs) instanceof ModulePageLayout);
		assertEquals("茶叶商城", ((TextView) tabs.findViewById(R.id.base_title)).getText().toString());
	}

	@Test
	public void j3ModulePageDrawsItsModulesAndSearchesByWord() throws Exception {
		BaseActivity news = open("101", "");
		View p = page(news);
		assertEquals(List.of("今日图文：春茶上市", "图文与往期", "暂无链接的公告"),
				titles((AdapterView<?>) find(p, android.widget.ListView.class, null).get(0), R.id.module_page_layout_item_title));
		assertEquals(List.of("商城", "图文", "评论"), titles((AdapterView<?>) find(p, android.widget.GridView.class, null).get(0), R.id.option_title));
		MyGallery gallery = (MyGallery) find(p, MyGallery.class, null).get(0);
		assertEquals(3, gallery.getAdapter().getCount());
		gallery.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals(2, ((PointPageView) find(p, PointPageView.class, null).get(0)).getPageIndex());
		assertEquals(1, find(p, TextView.class, "会员专区").size());

		BaseActivity shop = open("goods", "");
		((EditText) find(page(shop), EditText.class, null).get(0)).setText("tea");
		find(page(shop), android.widget.Button.class, "搜索").get(0).performClick();
		BaseActivity found = open(next(shop));
		assertEquals(List.of("西湖龙井 Longjing Tea", "云南普洱 Pu'er Tea", "紫砂茶壶"),
				titles((AdapterView<?>) find(page(found), android.widget.ListView.class, null).get(0), R.id.module_page_layout_item_title));
	}

	@Test
	public void j21MenuBarAndSlidingMenuMoveAndClose() throws Exception {
		BaseActivity a = open("101", "");
		BaseMenuBar bar = a.findViewById(R.id.base_menubar);
		a.findViewById(R.id.base_menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, bar.getVisibility());
		((View) find(bar, TextView.class, "更多").get(0).getParent()).performClick();
		await(() -> a.slidingMenu.getTranslationX() == -a.findViewById(R.id.base_menu_list).getWidth());
		assertTrue(a.slidingMenu.menuShowing);
		a.onBackPressed();
		await(() -> a.slidingMenu.getTranslationX() == 0);
		a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.GONE, bar.getVisibility());
		((View) find(bar, TextView.class, "关闭").get(0).getParent()).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void refusedActionShowsItsMessage() throws Exception {
		BaseActivity news = open("101", "");
		((View) find(page(news), TextView.class, "失效链接").get(0)).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "该栏目已下线".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void errorWithActionsNavigatesByItsMode() throws Exception {
		BaseActivity news = open("101", "");
		find(page(news), TextView.class, "会员专区").get(0).performClick();
		Intent alert = next(news);
		assertEquals(7, alert.getIntExtra("UIControl", 0));
		Activity dialog = Robolectric.buildActivity(AlertDialogActivity.class, alert.putExtra("UIControl", 8)).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent home = shadowOf(dialog).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("RELOAD", false));

		find(page(news), TextView.class, "限时活动").get(0).performClick();
		Intent offer = next(news);
		Activity run = Robolectric.buildActivity(AlertDialogActivity.class, offer).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("module", ((ShareResult) next(run).getSerializableExtra("ApiFormShowList")).pageType);
	}

	@Test
	public void otherTypesOpenTheirActivity() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem media = new ActionItem();
		media.type = "media";
		ActionDispatcher.dispatch(a, media, null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaPlayerActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("media", ((ActionItem) i.getSerializableExtra("ActionItem")).type);
	}
}
