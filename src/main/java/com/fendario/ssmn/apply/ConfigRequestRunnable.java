/*
 * Background task that requests the service configuration with the login name, password and USSD
 * setting held in the activity's loginModel. It posts the returned map as msg.obj to the given
 * handler; ConfigCallback reads a map of this kind.
 */
package com.fendario.ssmn.apply;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;

import java.util.Map;

final class ConfigRequestRunnable implements Runnable {

	final PackagesSelectActivity activity;
	
	private final Handler handler;

	private final Context context;

	ConfigRequestRunnable(PackagesSelectActivity activity, Handler handler, Context context) {
		this.activity = activity;
		this.handler = handler;
		this.context = context;
	}

	public final void run() {
		// Only obj is filled; what and arg1 stay 0, since the receiving handler reads nothing but
		// the map.
		Message msg = new Message();
		Map<String, Object> result = SsmnClientApi.ServiceConfig(context, activity.loginModel.getLoginName(), activity.loginModel.getPassWord(), activity.loginModel.getOpenussd());
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
