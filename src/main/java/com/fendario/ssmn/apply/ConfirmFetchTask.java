/*
 * Background task that requests a verification code in one of two ways and posts the result map to
 * the given handler. ConfirmCodeHandler reads a map of this kind.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;

import java.util.Map;

/**
 * 
 * mode 为 1 时调用 fetchVerCode，为 2 时直接请求下发验证码
 */
final class ConfirmFetchTask implements Runnable {

	final ConfirmInputActivity activity;
	private final int mode;

	private final Handler handler;

	ConfirmFetchTask(ConfirmInputActivity activity, int mode, Handler handler) {
		this.activity = activity;
		this.mode = mode;
		this.handler = handler;
	}

	public final void run() {
		Message msg = new Message();
		Map<String, Object> result = null;
		// A mode other than 1 or 2 leaves result null, so the handler receives a message whose obj
		// is null.
		if (this.mode == 1) {
			result = activity.fetchVerCode();
		} else if (this.mode == 2) {
			// Mode 2 asks for the code directly, using the msisdn from the activity's parameter
			// and the fixed arguments 1 and 0.
			result = SsmnClientApi.GetConfirmCode(activity, activity.parameter.getMsisdn(), 1, 0);

		}

		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
