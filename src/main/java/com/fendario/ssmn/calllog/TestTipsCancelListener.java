/*
 * Dismisses the dialog and then continues the call anyway by handing the stored number, name and
 * login model to CallFunc.dialWithChecks. Pressing this button therefore never drops the pending
 * call.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;

import com.fendario.ssmn.login.account.LoginModel;

final class TestTipsCancelListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final String phoneNumber;
	private final String callName;
    private final LoginModel loginModel;

	TestTipsCancelListener(Activity activity, String phoneNumber, String callName, LoginModel loginModel) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.callName = callName;
		this.loginModel = loginModel;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
		CallFunc.dialWithChecks(activity, phoneNumber, callName, loginModel);
	}
}
