/*
 * Receives SmsLoadTask's result: it dismisses the progress dialog first, then on arg1 0 tells
 * SmsAdapter that SmsMain.smsLogs changed, otherwise shows a long failure toast.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SmsProgressHandler extends Handler {
	final SmsMain activity;
	private final ProgressDialog progressDialog;

	SmsProgressHandler(SmsMain smsLogListActivity,
			ProgressDialog dialog) {
		// The no-argument Handler binds to the creating thread's Looper; SmsMain builds it in
		// onResume on the UI thread.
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
