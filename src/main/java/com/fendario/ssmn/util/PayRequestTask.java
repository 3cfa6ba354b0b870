/*
 * Worker-thread step of the payment flow: runs the owning dialog's requestPayOrder for the given
 * order and sends the result map to the handler as the message obj.
 */
package com.fendario.ssmn.util;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class PayRequestTask implements Runnable{
	final PayChannelDialog owner;
	private final Handler handler;
	private final String orderId;
	
	PayRequestTask(PayChannelDialog owner, String orderId, Handler handler){
		this.owner = owner;
		this.orderId = orderId;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		Map<String, Object> retorderMap = owner.requestPayOrder(orderId);
		msg.obj = retorderMap;
		handler.sendMessage(msg);
	}
}
