/*
 * Dismisses the progress dialog and stores the charge result map on the activity as chargeResult.
 * It then passes the result code and the stored context to handleChargeResult, which makes every
 * decision.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * 充值请求结果的handler
 * 
 */
final class ChargeWayPayHandler extends Handler {

	private final ProgressDialog dialog;
	final ChargeWayActivity activity;
	private final Context context;

	ChargeWayPayHandler(ChargeWayActivity activity,
			ProgressDialog progressDialog, Context context) {
		this.activity = activity;
		this.dialog = progressDialog;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		this.dialog.dismiss();
		// Stored before the call, so the full map is already on the activity when
		// handleChargeResult runs with only the code.
		activity.chargeResult = (Map<String, Object>) msg.obj;
		String resultCode = (String) this.activity.chargeResult
				.get("resultCode");
		activity.handleChargeResult(resultCode, this.context);

	}
}
