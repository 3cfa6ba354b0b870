/*
 * Background runnable that queries orders for the logged-in user's id and login name through
 * ServerApi. It posts the unchanged result map to the handler, which does all UI work.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * 查询用户订单记录的任务
 * 
 */
final class ChargeRecordQueryTask implements Runnable {

	final ChargeRecordActivity activity;
	private final Handler handler;

	ChargeRecordQueryTask(ChargeRecordActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		Map<String, Object> resultMap = ServerApi.queryOrder(activity,
				activity.loginModel.getUserid(),
				activity.loginModel.getLoginName());
		msg.obj = resultMap;
		handler.sendMessage(msg);
	}
}
