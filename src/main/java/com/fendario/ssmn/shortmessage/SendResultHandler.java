/*
 * Handler used by SmsSender.sendSubIPSms for the IP SMS return code. It dismisses the progress
 * dialog and stays silent on "0000". "-1", which sendIPSMS sets on ConnectException, gives a
 * network-failure toast; any other code is shown through ApiUtil.getDiagnostic.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class SendResultHandler extends Handler {
	private final ProgressDialog progressDialog;

	private final Context context;

	SendResultHandler(ProgressDialog progressDialog, Context context) {
		this.progressDialog = progressDialog;
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.progressDialog.dismiss();
		String rtnCode = (String) msg.obj;
		if (!"0000".equals(rtnCode)) {
			if ("-1".equals(rtnCode)) {
				Toast.makeText(this.context, "网络连接失败，请检查您的网络设置！",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this.context, ApiUtil.getDiagnostic(rtnCode),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
