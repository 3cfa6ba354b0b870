/*
 * Handles a share result. It dismisses the progress dialog and treats both "0000" and "2024" as
 * success, showing a toast and calling owner.goBack. Any other code shows ServerApi.getDiagnostic
 * and resets owner.shareNumbers to null.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

final class ShareResultHandler extends Handler {
	final SendSMS owner;

	private final ProgressDialog progressDialog;

	ShareResultHandler(SendSMS owner, ProgressDialog progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.progressDialog.dismiss();
		// msg.obj must be a String, or this cast throws.
		String rtnCode = (String) msg.obj;
		if ("0000".equals(rtnCode) || "2024".equals(rtnCode)) {
			Toast.makeText(this.owner, "分享成功", Toast.LENGTH_LONG)
					.show();
			this.owner.goBack();
		} else {
			Toast.makeText(this.owner, ServerApi.getDiagnostic(rtnCode),
					Toast.LENGTH_LONG).show();
			this.owner.shareNumbers = null;
		}
	}
}
