/*
 * On any message, refreshes the account display through LogoutActivity.showAccountInfo, then
 * dismisses the progress dialog.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class LogoutHandler extends Handler {

	final LogoutActivity activity;

	private final ProgressDialog progressDialog;

	LogoutHandler(LogoutActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		LogoutActivity.showAccountInfo(activity);
		progressDialog.dismiss();// 销毁进度条
	}
}
