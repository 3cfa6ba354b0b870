/*
 * Background task that sets payway to 3 on the activity's packageParams, sends a change-package
 * request for the logged-in user id, and posts the returned result to the handler as msg.obj.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;

final class ChangePackageRunnable implements Runnable {
	ChangePackageRunnable(ChangePackageSelectActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	final ChangePackageSelectActivity activity;
	private final Handler handler;

	@Override
	public void run() {
		Message msg = new Message();
		// payway is written onto the activity's shared packageParams object, so the request
		// carries 3 and the object keeps that value afterwards.
		activity.packageParams.setPayway(3);
		msg.obj = ServerApi.changePackage(activity,activity.loginModel.getUserid(),activity.packageParams);
		handler.sendMessage(msg);
	}
}
