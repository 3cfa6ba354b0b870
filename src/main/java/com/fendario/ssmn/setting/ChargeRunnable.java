/*
 * When run, posts one empty Message to the handler, so the handler is signalled without any
 * payload or arg values.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class ChargeRunnable implements Runnable {
	final SettingActivity activity;
	private final Handler handler;
	
	ChargeRunnable(SettingActivity activity, Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		
		this.handler.sendMessage(msg);
	}

}
