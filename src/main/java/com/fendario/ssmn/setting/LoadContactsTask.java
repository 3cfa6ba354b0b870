/*
 * Worker that fetches the restriction number list for the logged-in account and posts it to the
 * handler. A String result is treated as a result code and turned into diagnostic text first.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.ApiUtil;

import java.util.List;

final class LoadContactsTask implements Runnable {
	private final Handler handler;
	final RestrictionActivity activity;

	LoadContactsTask(RestrictionActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		Object result = SsmnClientApi.listRestrictNumbers(this.activity.getApplicationContext(),
				RestrictionActivity.loginModel.getLoginName(),
				RestrictionActivity.loginModel.getPassWord(),
				RestrictionActivity.loginModel.getRestrictionType());
		// listRestrictNumbers yields either a String code or a List. arg1 1 means obj holds the
		// List, and arg1 0 means obj holds a message string.
		if (result.getClass().equals(String.class)) {
			msg.arg1 = 0;
			msg.obj = ApiUtil.getDiagnostic((String) result);
		} else {
			msg.arg1 = 1;
			msg.obj = ((List) result);
		}

		this.handler.sendMessage(msg);
	}
}
