package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client2184077.wxapi.WXEntryActivity;
import unnamed.ActionItem;
import unnamed.ShareResult;

/** J14: share targets, the server's share record and result page, and the WeChat side. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static final Context APP = RuntimeEnvironment.getApplication();

	private static ShareActivity share(String title) {
		ActionItem item = new ActionItem();
		item.title = title;
		item.name = "周末花展，免费入园";
		item.url = "http://example.com/flowers";
		return Robolectric.buildActivity(ShareActivity.class, new Intent(APP, ShareActivity.class).putExtra("ActionItem", item)).setup().get();
	}

	private static void tap(ShareActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.share_list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Intent started(ShareActivity a) throws Exception {
		MediaShakeTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static String message() throws Exception {
		return shadowOf(MediaShakeTest.dialog()).getMessage().toString();
	}

	@Test
	public void shareSendsAndOpensResultPage() throws Exception {
		ShareActivity a = share("城市公园花展");
		assertEquals(4, ((ListView) a.findViewById(R.id.share_list)).getAdapter().getCount());
		tap(a, 2); // 新浪微博
		Intent next = started(a);
		assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("ShareType", 0));
		ShareResult result = (ShareResult) next.getSerializableExtra("ApiFormShowList");
		assertTrue(result.data, result.data.contains("城市公园花展") && result.data.contains("周末花展"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void refusedShareShowsMessageAndListStaysUsable() throws Exception {
		ShareActivity a = share("");
		tap(a, 3);
		assertEquals("分享的标题不能为空", message());
		assertFalse(ShareActivity.isSharing(a));
		tap(a, 3);
		assertEquals("分享的标题不能为空", message());
	}

	@Test
	public void weChatNeedsTheAppThenSendsTheWebPage() throws Exception {
		ShareActivity a = share("城市公园花展");
		tap(a, 0);
		assertEquals(a.getString(R.string.wx_not_installed), message());

		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(APP.getPackageManager()).installPackage(wx);
		tap(a, 1); // 微信朋友圈
		Intent next = started(a);
		assertEquals(2, next.getIntExtra("ShareType", 0));
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		MediaShakeTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent toWx = shadowOf(page).getNextStartedActivity();
		assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
		assertEquals("城市公园花展", toWx.getStringExtra("_wxobject_title"));
		assertEquals("http://example.com/flowers", toWx.getStringExtra("_wxwebpageobject_webpageUrl"));
	}

	@Test
	public void weChatAnswersToast() {
		int[] codes = { 0, -2, -4, -1 };
		int[] texts = { R.string.wx_share_ok, R.string.wx_share_cancel, R.string.wx_share_denied, R.string.wx_share_back };
		for (int i = 0; i < codes.length; i++) {
			WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class,
					new Intent(APP, WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", codes[i])).setup().get();
			assertEquals(APP.getString(texts[i]), ShadowToast.getTextOfLatestToast());
			assertTrue(w.isFinishing());
		}
	}
}
