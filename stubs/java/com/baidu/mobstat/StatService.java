/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService), the analytics SDK the
 * screens call in onResume/onPause. The real service is not on this device; this one sends
 * nothing and keeps nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void setSessionTimeOut(int seconds) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
