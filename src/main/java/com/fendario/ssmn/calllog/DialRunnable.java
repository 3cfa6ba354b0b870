/*
 * Background job that gets the result from CallFunc.queryResultCode for the number and posts it as
 * the message obj to the handler. DialCallback reads that obj as a map holding resultCode. No
 * exception is caught, so a query that throws sends no message.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.login.account.LoginModel;

final class DialRunnable implements Runnable {
	private final Activity activity;
	private final String phoneNumber;
	private final LoginModel loginModel;
	private final Handler handler;

	DialRunnable(Activity activity, String phoneNumber, LoginModel loginModel, Handler handler) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.loginModel = loginModel;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.obj = CallFunc.queryResultCode(activity, phoneNumber, loginModel);
		handler.sendMessage(message);
	}
}
