package unnamed;

import cn.ralrotra.client2184077.MyApplication;

/**
 * The Alipay client's answer, e.g. "resultStatus={9000};memo={};result={...}".
 */
public final class PayResult {
	private final String status;

	public PayResult(String result) {
		int start = result.indexOf("resultStatus={") + "resultStatus={".length();
		status = result.substring(start, result.indexOf("}", start));
	}

	/**
	 * For a paid answer (9000), asks the server whether it has the payment of the order request's
	 * out_trade_no: 1 when it has not, 2 when it has; 0 for any other answer.
	 */
	public int parse(String payRequest) {
		if (!status.equals("9000")) {
			return 0;
		}
		int start = payRequest.indexOf("out_trade_no=\"") + "out_trade_no=\"".length();
		String orderId = payRequest.substring(start, payRequest.indexOf('"', start));
		return OrderChecker.check(MyApplication.instance, null, null, orderId, "00") == 0 ? 2 : 1;
	}
}
