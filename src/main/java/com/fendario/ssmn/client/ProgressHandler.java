/*
 * Handles the result message of a request to switch the secondary number off. While
 * ClientActivity.powerOffActive is set, it dismisses the progress dialog and shows success or the
 * diagnostic for the returned error.
 */
package com.fendario.ssmn.client;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class ProgressHandler extends Handler {
	private final ProgressDialog progressDialog;
	final ClientActivity activity;

	ProgressHandler(ClientActivity arg, ProgressDialog progressDialog) {
		this.activity = arg;
		this.progressDialog = progressDialog;
	}

	public final void handleMessage(Message msg) {
		// When the flag is not set, the message is ignored and the progress dialog is left open.
		if (activity.powerOffActive) {
			progressDialog.dismiss();
			// arg1 of 0 means success. Otherwise msg.obj must be the String passed to
			// ApiUtil.getDiagnostic.
			if (msg.arg1 == 0) {
				activity.titleView.setText("副号码关机");
				Toast.makeText(activity, "设置副号码关机成功! ", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, ApiUtil.getDiagnostic((String) msg.obj), Toast.LENGTH_LONG).show();
			}
		}
	}
}
