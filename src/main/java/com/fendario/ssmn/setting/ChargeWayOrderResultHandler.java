/*
 * Handles the result of an order request. It dismisses the progress dialog, and on "0000" or
 * "2018" passes the returned AmountBody to toUnionCharge. The flag is false for "0000" and true
 * for "2018". Any other code shows ServerApi's diagnostic as a long toast.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.AmountBody;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * 异步处理下订单请求所返回结果的handler
 * 
 */
final class ChargeWayOrderResultHandler extends Handler {

	final ChargeWayActivity activity;
	private final ProgressDialog dialog;

	ChargeWayOrderResultHandler(ChargeWayActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		this.dialog.dismiss();
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if ("0000".equals(resultCode)) {
			ChargeWayActivity.toUnionCharge(activity,
					(AmountBody) resultMap.get("resultValue"), false);
		}else if("2018".equals(resultCode)){
			// Code 2018 still carries an AmountBody and continues to the charge step; only the
			// boolean differs.
			ChargeWayActivity.toUnionCharge(activity,
					(AmountBody) resultMap.get("resultValue"), true);
		}else{
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}
}
