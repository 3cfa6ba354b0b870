package com.fendario.ssmn.apply;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class ConfirmInputTask implements Runnable {

	final ConfirmInputActivity activity;
	private final ApplyParameter model;
	private final Activity callerActivity;
	private final Handler handler;

	ConfirmInputTask(ConfirmInputActivity activity, ApplyParameter model, Activity callerActivity,
			Handler handler) {
		this.activity = activity;
		this.model = model;
		this.callerActivity = callerActivity;
		this.handler = handler;
	}

	public final void run() {
		Map<String, Object> body = null;
		// A null model falls back to the activity's current parameter at run time.
		if (model != null) {
			body = ConfirmInputActivity.listEnableNumbers(callerActivity, model);
		}else{
			body = ConfirmInputActivity.listEnableNumbers(callerActivity, activity.parameter);
		}
		
		Message message = new Message();
		// The handler reads "resultCode" from this map and casts it without a null check, so
		// listEnableNumbers must never return null.
		message.obj = body;
		handler.sendMessage(message);
	}
}
