/*
 * Runs SelectLogin.checkVerCode on whatever thread executes it and posts the returned value,
 * unchanged, as msg.obj to the given Handler.
 */
package com.fendario.ssmn;

import android.os.Handler;
import android.os.Message;

/**
 * 读取登录信息并进行登录
 * 
 */
final class LoginRequestRunnable implements Runnable {
	private final Handler handler;
	final SelectLogin login;

	LoginRequestRunnable(SelectLogin selectLogin, Handler aHandler) {
		this.login=selectLogin;
		this.handler = aHandler;
	}

	public final void run() {
		// 登录请求
		Message msg = new Message();
		msg.obj = login.checkVerCode();
		// 登录返回处理
		handler.sendMessage(msg);
	}
}
