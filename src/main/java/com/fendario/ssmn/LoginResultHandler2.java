/*
 * Handles a login result on the Looper of the thread that created it. It dismisses the progress
 * dialog and reads "resultCode" from the Map in msg.obj. On "0000" it passes the whole map to
 * SelectLogin.toSubSelect; otherwise it shows a short toast with ServerApi's diagnostic for that
 * code.
 */
package com.fendario.ssmn;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * 登录返回处理
 * 
 */
final class LoginResultHandler2 extends Handler {
	private final ProgressDialog dialog;
	final SelectLogin login;

	LoginResultHandler2(SelectLogin selectLogin, ProgressDialog dialog) {
		this.login=selectLogin;
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 关闭等待框
		dialog.dismiss();
		// 登录结果
		@SuppressWarnings("unchecked")
		Map<String, Object> returnMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) returnMap.get("resultCode");
		if (resultCode.equals("0000")) {
			login.toSubSelect(returnMap);
		} else {
			Toast.makeText(login,
					ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT).show();
		}
	}
}
