/*
 * Stand-in for the UnionPay payment SDK entry (com.unionpay.UPPayAssistEx), which starts the
 * separate UnionPay payment plug-in. The plug-in is a billing service and is not rebuilt: startPay
 * asks for the plug-in's pay screen for a result, as the real entry does, and whatever answers that
 * request (here the start's device part, see AppDriver) gives the caller's onActivityResult its
 * "pay_result". installUPPayPlugin installs nothing.
 */
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
	/** The plug-in's own package and pay screen. */
	public static final String PLUGIN_PACKAGE = "com.unionpay.uppay";
	static final String PLUGIN_ACTIVITY = "com.unionpay.uppay.PayActivity";
	static final int REQUEST_CODE = 10;

	/**
	 * @return 0 when the pay screen was asked for (its answer reaches activity.onActivityResult),
	 *         -1 when no plug-in is there to ask.
	 */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent().setClassName(PLUGIN_PACKAGE, PLUGIN_ACTIVITY);
		intent.putExtra("tn", tn).putExtra("mode", mode);
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
			return 0;
		} catch (ActivityNotFoundException e) {
			return -1;
		}
	}

	/** Installs nothing: the plug-in is not to be had here. */
	public static boolean installUPPayPlugin(Context context) {
		return false;
	}
}
