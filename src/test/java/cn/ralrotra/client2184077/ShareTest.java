/*
 * Tests ShareActivity's targets, the result page it opens once the server records a share, refusal
 * messages and the WeChat route through WXEntryActivity, using MediaShakeTest's helpers. Every
 * share carries a title, name, link and server-relative icon, and an empty title makes the server
 * refuse.
 */
package cn.ralrotra.client2184077;

import static cn.ralrotra.client2184077.MediaShakeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client2184077.view.ContentShowView;
import cn.ralrotra.client2184077.wxapi.WXEntryActivity;
import unnamed.ActionItem;
import unnamed.ActionResult;

/** Share targets, the server's share record and result page, and the WeChat side. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static ShareActivity share(String title) {
		ActionItem item = new ActionItem();
		item.title = title;
		item.name = "周末花展";
		item.url = "http://example.com/flowers";
		item.iconUrl = "/image/Get.aspx?name=tea&w=80";
		return start(ShareActivity.class, "ActionItem", item);
	}

	private static void tap(ShareActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.share_list);
		// Unlike the row clicks elsewhere, this goes through performItemClick, so the list's item
		// listener gets the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Waits for a started activity and consumes it, so two calls in a row return two starts in
	 * order.
	 */
	private static Intent started(ShareActivity a) throws Exception {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static String message() throws Exception {
		return shadowOf(dialog()).getMessage().toString();
	}

	@Test
	public void shareSendsAndOpensResultPage() throws Exception {
		ShareActivity a = share("城市公园花展");
		assertEquals(4, ((ListView) a.findViewById(R.id.share_list)).getAdapter().getCount());
		tap(a, 2); // 新浪微博
		Intent next = started(a);
		assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
		// The third target is marked with ShareType 3 on the result page's intent.
		assertEquals(3, next.getIntExtra("ShareType", 0));
		String page = ((ActionResult) next.getSerializableExtra("ApiFormShowList")).data;
		// The page data must carry the title, the name and the icon's query string.
		assertTrue(page, page.contains("城市公园花展") && page.contains("周末花展") && page.contains("name=tea&w=80"));
		// ShareActivity finishes itself after starting the result page.
		waitFor(a::isFinishing);
		BaseActivity result = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		// Builds the result page from the started intent and reads what its content view loaded
		// into the WebView with loadDataWithBaseURL.
		String shown = shadowOf(ContentShowView.getWebView((ContentShowView) ((FrameLayout) result.findViewById(R.id.base_content)).getChildAt(0)))
				.getLastLoadDataWithBaseURL().data;
		assertTrue(shown, shown.contains("分享成功") && shown.contains("城市公园花展"));
	}

	@Test
	public void refusedShareShowsMessageAndListStaysUsable() throws Exception {
		ShareActivity a = share("");
		tap(a, 3);
		assertEquals("分享的标题不能为空", message());
		// Tapping again gets the same message, so the list still answers after a refusal.
		tap(a, 3);
		assertEquals("分享的标题不能为空", message());
	}

	@Test
	public void weChatNeedsTheAppThenGetsTheWebPageAndAnswers() throws Exception {
		ShareActivity a = share("城市公园花展");
		tap(a, 0);
		// With no com.tencent.mm package installed, WeChat targets answer with wx_not_installed.
		assertEquals(APP.getString(R.string.wx_not_installed), message());
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(APP.getPackageManager()).installPackage(wx);
		tap(a, 1); // 微信朋友圈
		// Both the result page and the WeChat intent are started, in either order; the swap below
		// sorts them by the WeChat title extra.
		Intent page = started(a), toWx = started(a);
		if (page.hasExtra("_wxobject_title")) { // the two start from different threads
			Intent t = page;
			page = toWx;
			toWx = t;
		}
		assertEquals(2, page.getIntExtra("ShareType", 0));
		assertEquals("城市公园花展", toWx.getStringExtra("_wxobject_title"));
		assertEquals("http://example.com/flowers", toWx.getStringExtra("_wxwebpageobject_webpageUrl"));
		assertNotNull(toWx.getByteArrayExtra("_wxobject_thumbdata")); // from the server-relative picture
		// Codes and texts pair by index: each errcode started in WXEntryActivity must toast its
		// matching text.
		int[] codes = { 0, -2, -4, -1 };
		int[] texts = { R.string.wx_share_ok, R.string.wx_share_cancel, R.string.wx_share_denied, R.string.wx_share_back };
		for (int i = 0; i < 4; i++) {
			start(WXEntryActivity.class, "_wxapi_baseresp_errcode", codes[i]);
			assertEquals(APP.getString(texts[i]), ShadowToast.getTextOfLatestToast());
		}
	}
}
