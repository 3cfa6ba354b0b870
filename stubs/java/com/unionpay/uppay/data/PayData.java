/*
 * Stand-in for the UnionPay payment plug-in's order data (com.unionpay.uppay.data.PayData), which
 * is not part of this project: only the setting HttpConnector reads.
 */
package com.unionpay.uppay.data;

public final class PayData {
	public static final class Config {
		// true when the plug-in is called from its own app, which sends no plugin-version header
		public boolean internalCall = false;
	}

	public final Config config = new Config();
}
