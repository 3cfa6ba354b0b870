/*
 * Stand-in for the Alipay mobile secure-pay client (the outside SDK class that AliPayHelper calls
 * as AlipayClient.pay). The Alipay payment service is not on this device and billing is not
 * rebuilt: every payment answers unpaid, as when the user backs out of Alipay's pay screen
 * (resultStatus 6001), unless a test's own call to setResult gives the next payment another answer.
 */
package com.fendario.ssmn.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public final class AlipayClient {
	/** What a user who backs out of the payment gets: not paid. */
	static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String nextResult = UNPAID;

	/** Only a test calls this: the answer of the next payment, which then goes back to unpaid. */
	public static void setResult(String result) {
		nextResult = result;
	}

	/**
	 * Hands the order over and answers later on the handler's thread with Message(what, result
	 * string); returns true once the answer is on its way.
	 */
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		String result = nextResult;
		nextResult = UNPAID;
		return handler.sendMessage(Message.obtain(handler, what, result));
	}
}
