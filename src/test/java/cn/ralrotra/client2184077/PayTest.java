/*
 * Tests PaylistActivity: its payment rows, the answers AlixPayClient returns, the order-check
 * dialog and the installer download when the payment app is absent, using MediaShakeTest's
 * helpers. AlixPayClient keeps a static paid flag that tests set, so it is reset after each one.
 */
package cn.ralrotra.client2184077;

import static cn.ralrotra.client2184077.MediaShakeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.alipay.android.app.AlixPayClient;

import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;

/** Pay options, the Alipay stand-in's answers, the order check and the installer download. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Resets the static flag so a paid answer set by one test does not carry into the next.
	 */
	@After
	public void unpaid() {
		AlixPayClient.setPaid(false);
	}

	private static PaylistActivity pay(boolean alipay) {
		// Installing a package with this name makes the package manager report the payment app
		// present; without it, row 0 offers the installer instead.
		if (alipay) {
			PackageInfo p = new PackageInfo();
			p.packageName = "com.alipay.android.app";
			shadowOf(APP.getPackageManager()).installPackage(p);
		}
		ActionItem item = new ActionItem();
		item.actionId = "vip";
		return start(PaylistActivity.class, "ActionItem", item);
	}

	/**
	 * Taps a row and waits for the non-progress alert dialog it leads to.
	 */
	private static AlertDialog tap(PaylistActivity a, int position) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.paylist_list);
		list.getAdapter().getView(position, null, list).performClick();
		return dialog();
	}

	private static void says(int text, AlertDialog d) {
		assertEquals(APP.getString(text), shadowOf(d).getMessage().toString());
	}

	/**
	 * Idles the looper after the click so work the button posts runs before the caller asserts.
	 */
	private static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void alipayAnswersUnpaidAndOrderCheckOffersRetryAndClose() throws Exception {
		PaylistActivity a = pay(true);
		assertEquals(2, ((ListView) a.findViewById(R.id.paylist_list)).getAdapter().getCount());
		// An unpaid answer maps to the alpay_error_6001 message.
		says(R.string.alpay_error_6001, tap(a, 0));
		AlertDialog d = tap(a, 1); // the order check: unpaid
		says(R.string.paysuccess, d);
		click(d, AlertDialog.BUTTON_POSITIVE); // retry: still unpaid
		assertFalse(a.isFinishing());
		// The negative button closes the activity.
		click(d, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void paidAnswerNeedsTheServersPayment() throws Exception {
		AlixPayClient.setPaid(true);
		PaylistActivity a = pay(true);
		// A paid answer without the server's payment record gives paysuccessNotPost.
		says(R.string.paysuccessNotPost, tap(a, 0));
		// Keeps the first order id; the second tap creates a new order in the background, and the
		// loop waits up to 10 s for the id to change.
		String first = PaylistActivity.getState(a).orderId;
		ListView list = (ListView) a.findViewById(R.id.paylist_list);
		list.getAdapter().getView(0, null, list).performClick();
		for (int i = 0; i < 200 && first.equals(PaylistActivity.getState(a).orderId); i++) {
			Thread.sleep(50); // the order comes in the background; the Alipay answer waits for the main looper
		}
		// Reports the new order as paid to the server's notify page; the activity must then finish
		// with RESULT_OK.
		new URL(APP.getString(R.string.server_url) + "/pay/PayNotify.aspx?trade_status=TRADE_SUCCESS&OrderID=" + PaylistActivity.getState(a).orderId)
				.openStream().close();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void refusedOrderClosesProgressAndSaysSo() throws Exception {
		PaylistActivity a = start(PaylistActivity.class, "ActionItem", new ActionItem()); // no pay item: the server refuses
		ListView list = (ListView) a.findViewById(R.id.paylist_list);
		list.getAdapter().getView(1, null, list).performClick();
		// The refused order is reported by toast, and the progress dialog must be dismissed.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(APP.getString(R.string.pay_order_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noAlipayDownloadsInstaller() throws Exception {
		PaylistActivity a = pay(false);
		AlertDialog d = tap(a, 0);
		says(R.string.alipay_install, d);
		// The installer is already saved to temp.apk in the cache before the dialog shows; the
		// positive button starts a package-archive view intent.
		assertTrue(new File(a.getCacheDir(), "temp.apk").length() > 0);
		click(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
	}
}
