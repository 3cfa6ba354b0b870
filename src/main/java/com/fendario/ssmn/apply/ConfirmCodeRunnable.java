/*
 * Background task that waits one second, then requests a confirm code for applier.msisdn and posts
 * the result map as msg.obj. With no network the map holds only resultCode "1111". An exception,
 * including an interrupted sleep, yields "9999". A message is sent in each of these cases.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请验证码线程
 * 
 */
final class ConfirmCodeRunnable implements Runnable {
	ConfirmCodeRunnable(AutoLoginHelper ssaLogHelper, Handler handler) {
		applier = ssaLogHelper;
		this.handler = handler;
	}

	private final Handler handler;
	final AutoLoginHelper applier;

	@Override
	public void run() {
		Map<String, Object> msg = new HashMap<String, Object>();
		Message newMsg = new Message();
		try {
			Thread.sleep(1000);
			if (NetUtil.checkNetOn(applier.activity)) {
				msg = SsmnClientApi.GetConfirmCode(applier.activity, applier.msisdn, 0, 1);
			} else {
				msg.put("resultCode", "1111");
			}

			newMsg.obj = msg;

		} catch (Exception e) {
			msg.put("resultCode", "9999");
			newMsg.obj = msg;
			e.printStackTrace();
		}

		handler.sendMessage(newMsg);
	}

}
