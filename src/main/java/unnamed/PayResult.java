/*
 * Extracts the resultStatus value from the Alipay answer and, for status 9000, confirms the order
 * with the server through OrderChecker.
 */
package unnamed;

import cn.ralrotra.client2184077.MyApplication;

/** The Alipay client's answer, e.g. "resultStatus={9000};memo={};result={...}". */
public final class PayResult {
	private final String status;

	public PayResult(String result) {
		// 14 is the length of "resultStatus={", so start points at the value's first character,
		// and the value ends at the next closing brace.
		int start = result.indexOf("resultStatus={") + 14;
		status = result.substring(start, result.indexOf("}", start));
	}

	/** For a paid answer (9000): 2 when the server has the payment of the request's out_trade_no, else 1; 0 for others. */
	public int parse(String payRequest) {
		if (!status.equals("9000")) {
			return 0;
		}
		// The same offset trick: "out_trade_no=" plus its opening quote is also 14 characters, so
		// the order number runs up to the next quote.
		int start = payRequest.indexOf("out_trade_no=\"") + 14;
		return OrderChecker.check(MyApplication.instance, null, null, payRequest.substring(start, payRequest.indexOf('"', start)), "00") == 0 ? 2 : 1;
	}
}
