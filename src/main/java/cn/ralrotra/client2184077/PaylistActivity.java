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

/**
 * Lists the pay options for the "ActionItem" extra (the order's action); a tap gets the order from the
 * server and pays it (PayItemClickListener, PayTask).
 */
public class PaylistActivity extends Activity {
	/** The pay options, shown by PaylistAdapter. */
	public final ArrayList<PayRequest> payItems = new ArrayList<PayRequest>();
	/** The action whose order is paid. */
	public ActionItem payInfo;
	public final Settings settings = new Settings();
	private final State state = new State();
	private final Handler payRecord = new PaylistHandler(this);
	private ProgressDialog progressDialog;

	/** The result code a finished payment returns. */
	public static final class Settings {
		public int resultCode = RESULT_OK;
	}

	/** The order of the last server answer. */
	public static final class State {
		public HttpResponse response;
		public String orderId;
		/** The order request for the Alipay client (out_trade_no, subject, total_fee ...). */
		public String payRequest;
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
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static State getState(PaylistActivity a) {
		return a.state;
	}

	/** The handler that the Alipay client's answer goes to (PaylistHandler). */
	public static Handler getPayRecord(PaylistActivity a) {
		return a.payRecord;
	}

	public static void setResponse(PaylistActivity a, HttpResponse response) {
		a.state.response = response;
		a.state.orderId = response.orderId;
		a.state.payRequest = response.payRequest;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}
}
