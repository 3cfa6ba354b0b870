/*
 * Stand-in for the UnionPay payment plug-in's host activity (com.unionpay.uppay.PayActivity),
 * which is not part of this project. It only holds the plug-in's PayData, which HttpConnector
 * reads. Nothing in the app starts it.
 */
package com.unionpay.uppay;

import android.app.Activity;

import com.unionpay.uppay.data.PayData;

public class PayActivity extends Activity {
	private final PayData payData = new PayData();

	public PayData getPayData() {
		return payData;
	}
}
