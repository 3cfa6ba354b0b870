/*
 * Turns an account-list result map into UI on the main thread. On result code "0000" it stores the
 * "resultValue" list in the activity's applyParameter and moves on to sub-selection. Any other
 * code shows a long toast with ApiUtil's diagnostic text.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

import java.util.List;
import java.util.Map;

final class AccountListHandler extends Handler {

	final AccountManagerActivity activity;

	private final ProgressDialog progressDialog;

	AccountListHandler(AccountManagerActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the result is read, so it closes whichever branch runs.
		progressDialog.dismiss();// 销毁进度条
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			List list = (List) result.get("resultValue");
			activity.applyParameter.setSubList(list);
			activity.toSubSelect(null);
		} else {
			Toast.makeText(activity, ApiUtil.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}
}
