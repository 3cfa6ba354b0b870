/*
 * Receives the change request's result map, closes the progress dialog and passes the resultCode
 * and the full map to the static ChangeSubDetailActivity.handleChangeResult, leaving the outcome
 * handling to that method.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class PayStartCallback extends Handler {
	PayStartCallback(ChangeSubDetailActivity activity, ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	final ChangeSubDetailActivity activity;
	private final ProgressDialog progressDialog;

	@Override
	public void handleMessage(Message msg) {
		progressDialog.dismiss();
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		// 判断换号是否成功
		ChangeSubDetailActivity.handleChangeResult(activity, resultCode, result);
	}
}
