/*
 * Main-thread receiver for a verification-code check result. It closes the progress dialog, then
 * either passes the map on to ConfirmInputActivity or shows a toast built from the result code.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * Handles the verification-code check result. number is used only on "0000", passed to
 * onCheckVerCodeResult.
 */
final class ConfirmAuthHandler extends Handler {
	private final ProgressDialog dialog;
	private final String number;
	final ConfirmInputActivity activity;
	
	ConfirmAuthHandler(ConfirmInputActivity activity, ProgressDialog dialog, String number) {
		this.activity = activity;
		this.dialog = dialog;
		this.number = number;
	}

	public final void handleMessage(Message msg) {
		// Dismissed before branching, so the dialog closes on success and on failure alike.
		this.dialog.dismiss();
		Map<String, Object> resultMap = (Map) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		// equals is called on resultCode itself, so the map must hold a non-null resultCode.
		if (resultCode.equals("0000")) {
			ConfirmInputActivity.onCheckVerCodeResult(activity, resultMap, this.number);
		} else {
			String diagnostic = ServerApi.getDiagnostic(resultCode);
			Toast.makeText(activity, diagnostic, Toast.LENGTH_SHORT).show();
		}
	}
}
