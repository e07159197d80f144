// Plain stand-in for the outside Alipay client: answers every order unpaid (6001) unless a test's own setPaid(true) call set it paid.
package com.alipay.android.app;

public final class AlixPayClient {
	private static boolean paid;

	public static void setPaid(boolean p) {
		paid = p;
	}

	public static String pay(String orderInfo) {
		return paid ? "resultStatus={9000};memo={};result={out_trade_no=\"" + orderInfo + "\"&success=\"true\"}" : "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
