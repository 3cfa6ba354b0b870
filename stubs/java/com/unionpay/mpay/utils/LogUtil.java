/*
 * Stand-in for the UnionPay payment plug-in's other page logger (com.unionpay.mpay.utils.LogUtil):
 * the same as Logger.
 */
package com.unionpay.mpay.utils;

public final class LogUtil {
	public static void debug(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		Logger.info(tag, msg);
	}
}
