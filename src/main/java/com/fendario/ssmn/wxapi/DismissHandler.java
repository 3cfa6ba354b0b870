/*
 * A Handler that, on any message, dismisses WXEntryActivity's progress dialog and finishes that
 * activity.
 */
package com.fendario.ssmn.wxapi;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	final WXEntryActivity activity;

	DismissHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.activity.progressDialog.dismiss();
		this.activity.finish();
	}
}
