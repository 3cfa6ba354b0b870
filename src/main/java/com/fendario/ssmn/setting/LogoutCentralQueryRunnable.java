/*
 * Runs ScheduleTaskThread.queryCentralFew for the logout activity off the UI thread. It then sends
 * an empty Message so the handler knows the query has returned.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.ScheduleTaskThread;

final class LogoutCentralQueryRunnable implements Runnable {

	final LogoutActivity activity;

	private final Handler handler;

	LogoutCentralQueryRunnable(LogoutActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		ScheduleTaskThread.queryCentralFew(activity);
		Message msg = new Message();
		handler.sendMessage(msg);
	}
}
