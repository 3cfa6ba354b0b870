/*
 * Handles the result map that DialRunnable posts, but only while CallFunc.roamingDialing is set.
 * It turns off auto redial and dismisses the shared progress dialog. On resultCode 0000 it places
 * the call through CallFunc.OSCall; other codes end there.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.login.account.LoginModel;

import java.util.Map;

final class DialCallback extends Handler {
	private final Activity activity;
	private final LoginModel loginModel;

	DialCallback(Activity activity, LoginModel loginModel) {
		this.activity = activity;
		this.loginModel = loginModel;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (CallFunc.roamingDialing) {
			CallFunc.disableAutoRedial();
			CallFunc.progressDialog.dismiss();
			Map<?, ?> map = (Map<?, ?>) msg.obj;
			// A missing resultCode key gives null, which simply fails the equals check.
			if ("0000".equals((String) map.get("resultCode"))) {
				try {
					// Devices whose model string is 8720 get the auto-code overload; all others
					// pass the whole login model.
					if (Build.MODEL.equals("8720")) {
						CallFunc.OSCall(activity, loginModel.getAutoCode());
					} else {
						CallFunc.OSCall(activity, loginModel);
					}
				} catch (Exception e) {
		            Log.e("OSCall", e.getMessage(), e);
				}
			}
		}
	}
}
