/*
 * Dismisses the progress dialog and forwards both the result code and the whole map to
 * handleChangeSubResult, which decides what the user sees for every code, including failures.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * 查询结果处理的handler
 * 
 */
final class ChargeWayResultHandler extends Handler {

	private final ProgressDialog dialog;
	final ChargeWayActivity activity;

	ChargeWayResultHandler(ChargeWayActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		this.dialog.dismiss();
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		// 处理结果
		ChargeWayActivity.handleChangeSubResult(activity, resultCode, resultMap);
	}
}
