package cn.ralrotra.client2184077;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.alipay.android.app.AlixPayClient;

import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActionItem;

/** J15: pay options, the Alipay stand-in's answers, the order check and the installer download. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private static final Context APP = RuntimeEnvironment.getApplication();

	@After
	public void unpaid() {
		AlixPayClient.setPaid(false);
	}

	private static PaylistActivity pay(boolean alipayInstalled) {
		if (alipayInstalled) {
			PackageInfo p = new PackageInfo();
			p.packageName = "com.alipay.android.app";
			shadowOf(APP.getPackageManager()).installPackage(p);
		}
		ActionItem item = new ActionItem();
		item.actionId = "vip";
		item.sourceId = "7";
		return Robolectric.buildActivity(PaylistActivity.class, new Intent(APP, PaylistActivity.class).putExtra("ActionItem", item)).setup().get();
	}

	private static void tap(PaylistActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.paylist_list);
		list.getAdapter().getView(position, null, list).performClick();
	}

	private static AlertDialog dialog() throws Exception {
		return MediaShakeTest.dialog();
	}

	/** What Alipay's server does for a paid order: posts its payment notice to the app's server. */
	private static void notifyPaid(String orderId) throws Exception {
		new URL(APP.getString(R.string.server_url) + "/pay/PayNotify.aspx?trade_status=TRADE_SUCCESS&OrderID=" + orderId).openStream().close();
	}

	@Test
	public void alipayAnswersUnpaidAndPageStays() throws Exception {
		PaylistActivity a = pay(true);
		assertEquals(2, ((ListView) a.findViewById(R.id.paylist_list)).getAdapter().getCount());
		tap(a, 0);
		assertEquals(a.getString(R.string.alpay_error_6001), shadowOf(dialog()).getMessage().toString());
		assertFalse(a.isFinishing());
	}

	@Test
	public void paidAndPostedReturnsResultCode() throws Exception {
		AlixPayClient.setPaid(true);
		PaylistActivity a = pay(true);
		tap(a, 0);
		MediaShakeTest.waitFor(() -> PaylistActivity.getState(a).orderId != null);
		notifyPaid(PaylistActivity.getState(a).orderId);
		MediaShakeTest.waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void paidButNotPostedSaysSo() throws Exception {
		AlixPayClient.setPaid(true);
		PaylistActivity a = pay(true);
		tap(a, 0);
		assertEquals(a.getString(R.string.paysuccessNotPost), shadowOf(dialog()).getMessage().toString());
		assertFalse(a.isFinishing());
	}

	@Test
	public void orderCheckOffersRetryAndClose() throws Exception {
		PaylistActivity a = pay(false);
		tap(a, 1);
		AlertDialog d = dialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // retry: still unpaid
		ShadowLooper.idleMainLooper();
		assertFalse(a.isFinishing());
		notifyPaid(PaylistActivity.getState(a).orderId);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}

	@Test
	public void noAlipayDownloadsInstaller() throws Exception {
		PaylistActivity a = pay(false);
		tap(a, 0);
		AlertDialog d = dialog();
		assertEquals(a.getString(R.string.alipay_install), shadowOf(d).getMessage().toString());
		assertTrue(new File(a.getCacheDir(), "temp.apk").length() > 0);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
	}
}
