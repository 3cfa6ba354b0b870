/*
 * Stand-in for the UnionPay payment plug-in's logger (com.unionpay.uppay.util.Logger): writes to
 * the Android log.
 */
package com.unionpay.uppay.util;

import android.util.Log;

public final class Logger {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
