/*
 * Timer task that lowers the shared TimerUtil.remainingSeconds by one on each run and posts the
 * new value to the Handler as arg1.
 */
package com.fendario.ssmn.util;

import android.os.Handler;

import java.util.TimerTask;

final class CountdownTask extends TimerTask{
	private final Handler handler;
	
	CountdownTask(Handler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		TimerUtil.remainingSeconds = TimerUtil.remainingSeconds - 1;
		TimerUtil.tickMessage = handler.obtainMessage();
		TimerUtil.tickMessage.arg1 = TimerUtil.remainingSeconds;
		handler.sendMessage(TimerUtil.tickMessage);
	}
}
