/*
 * Background runnable that calls the activity's requestCharge and posts the returned map unchanged
 * to the handler, keeping that call off the handler's thread.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * 充值请求的异步处理线程，结果交给handler
 * 
 */
final class ChargeWayLoadTask implements Runnable {

	final ChargeWayActivity activity;
	private final Handler handler;

	ChargeWayLoadTask(ChargeWayActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		Map<String, Object> resultMap = this.activity.requestCharge();
		msg.obj = resultMap;
		handler.sendMessage(msg);
	}
}
