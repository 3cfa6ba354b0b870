/*
 * Runnable that calls the owning IdentityChecker's checkIdentity with its msisdn, on whatever
 * thread runs it, and posts the result to the Handler as the message obj.
 */
package com.fendario.ssmn.util;

import android.os.Handler;
import android.os.Message;

final class IdentityCheckTask implements Runnable {
	private final Handler handler;
	final IdentityChecker identityChecker;
	
	IdentityCheckTask(IdentityChecker owner,Handler handler){
		this.identityChecker = owner;
		this.handler = handler;
	}
	
	@Override
	public final void run(){
		Message message = handler.obtainMessage();
		message.obj = identityChecker.checkIdentity(identityChecker.msisdn);
		handler.sendMessage(message);
	}
}
