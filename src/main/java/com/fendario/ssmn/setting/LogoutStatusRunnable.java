/*
 * Calls activity.cancelSubscription off the UI thread and sends its result as msg.obj. When
 * loginModel has no state, no call is made and obj stays null, which falls into the result
 * handler's failure branch.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class LogoutStatusRunnable implements Runnable {

	final LogoutActivity activity;

	private final Handler handler;

	LogoutStatusRunnable(LogoutActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		if (activity.loginModel.getState() != null) {

			msg.obj = activity.cancelSubscription();
		}
		handler.sendMessage(msg);
	}
}
