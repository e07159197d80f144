/*
 * Shows two pay options for the item in the "ActionItem" extra. Helper classes reach the
 * activity's state through static accessors. setResponse copies an order answer into State,
 * getPayRecord exposes the handler built on this activity, and setProgressDialog and hideProgress
 * share one progress dialog.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.HttpResponse;
import unnamed.PayRequest;
import unnamed.PaylistAdapter;
import unnamed.PaylistHandler;

/** Lists the pay options for the "ActionItem" extra (payInfo); PayItemClickListener pays. */
public class PaylistActivity extends Activity {
	/**
	 * Filled in onCreate before the adapter is created, so the adapter sees both entries, with pay
	 * types 1 and 2.
	 */
	public final ArrayList<PayRequest> payItems = new ArrayList<PayRequest>();
	public ActionItem payInfo;
	public final Settings settings = new Settings();
	private final State state = new State();
	/**
	 * Constructed with the activity on the UI thread, so its messages are handled there.
	 */
	private final Handler payRecord = new PaylistHandler(this);
	private ProgressDialog progressDialog;

	public static final class Settings {
		/**
		 * Public and mutable; it starts as RESULT_OK.
		 */
		public int resultCode = RESULT_OK;
	}

	/** The last order: the server's answer, its id and its request for the Alipay client. */
	public static final class State {
		public HttpResponse response;
		public String orderId, payRequest;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paylist);
		payInfo = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		payItems.add(new PayRequest(this, getString(R.string.pay_type_1), 1));
		payItems.add(new PayRequest(this, getString(R.string.pay_type_2), 2));
		((ListView) findViewById(R.id.paylist_list)).setAdapter(new PaylistAdapter(this, this));
	}

	public void hideProgress() {
		// Does nothing until setProgressDialog has stored a dialog. The field is not cleared after
		// dismiss, so later calls act on the same dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static State getState(PaylistActivity a) {
		return a.state;
	}

	/** The handler of the Alipay client's answer. */
	public static Handler getPayRecord(PaylistActivity a) {
		return a.payRecord;
	}

	public static void setResponse(PaylistActivity a, HttpResponse response) {
		// Keeps the whole response and also copies out its orderId and payRequest; response must
		// be non-null.
		a.state.response = response;
		a.state.orderId = response.orderId;
		a.state.payRequest = response.payRequest;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}
}
