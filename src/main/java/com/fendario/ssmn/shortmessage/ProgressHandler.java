/*
 * Receives the LogLoadTask result: it dismisses the progress dialog, then redraws
 * SmsLogListActivity's list when arg1 is 0 or shows a long failure toast otherwise.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ProgressHandler extends Handler {
	final SmsLogListActivity activity;
	private final ProgressDialog progressDialog;

	ProgressHandler(SmsLogListActivity smsLogListActivity,
			ProgressDialog dialog) {
		// The no-argument Handler binds to the creating thread's Looper; onResume builds it on the
		// UI thread, so handleMessage may touch views.
		super();
		activity = smsLogListActivity;
		progressDialog = dialog;
	}

	@Override
	public final void handleMessage(Message message) {
		progressDialog.dismiss();
		if (message.arg1 == 0) {
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "获取数据失败", Toast.LENGTH_LONG).show();
		}
	}
}
