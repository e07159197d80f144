// Plain stand-in for the outside Alipay client (its pay service), not the client itself. It answers
// every order unpaid ("resultStatus={6001}", cancelled) unless a test's own call of setPaid(true) set it paid.
package com.alipay.android.app;

public final class AlixPayClient {
	private static boolean paid;

	/** Only tests call this. */
	public static void setPaid(boolean p) {
		paid = p;
	}

	/** The client's answer to an order. */
	public static String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={out_trade_no=\"" + orderInfo + "\"&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
