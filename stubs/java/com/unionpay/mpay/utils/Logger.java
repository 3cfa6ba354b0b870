/*
 * Stand-in for the UnionPay payment plug-in's page logger (com.unionpay.mpay.utils.Logger): writes
 * to the Android log.
 */
package com.unionpay.mpay.utils;

import android.util.Log;

public final class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
}
