/*
 * Runs when its dialog is dismissed. It stops roaming dialing and may start one automatic redial.
 * After that it always cancels the shared dial timer and interrupts the dial thread.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;

import com.fendario.ssmn.login.account.LoginModel;

final class DialDismissListener implements DialogInterface.OnDismissListener {
    private final String accessCode;
    private final LoginModel loginModel;
    private final Activity activity;
    private final String callNumber;
    private final String callName;

    DialDismissListener(String accessCode, LoginModel loginModel, Activity activity, String callNumber, String callName) {
        this.accessCode = accessCode;
        this.loginModel = loginModel;
        this.activity = activity;
        this.callNumber = callNumber;
        this.callName = callName;
    }

	@Override
	public final void onDismiss(DialogInterface dialog) {
		CallFunc.stopRoamingDialing();
		// Redials only when three conditions hold: the tick counter equals timeLimit exactly, auto
		// redial is allowed, and accessCode does not begin with the account's own access code. The
		// redial dials the calledNumber that CallFunc.buildDialParams builds for that access code.
		if ((CallFunc.timeCounter == CallFunc.timeLimit) && CallFunc.autoRedialAllowed && !accessCode.startsWith(loginModel.getAccessCode())) {
			String accessDialNumber = (String) CallFunc.buildDialParams(activity, loginModel, accessCode).get("calledNumber");
			CallFunc.dialAndRecord(activity, accessDialNumber, callNumber, callName, loginModel);
		}
		// The cleanup runs after the redial check whether or not a redial started, so the timer
		// state is still intact when the check reads it.
		CallFunc.dialTimer.cancel();
		CallFunc.interruptThread(CallFunc.dialThread);
	}
}
