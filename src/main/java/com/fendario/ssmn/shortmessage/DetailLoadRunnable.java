/*
 * Waits four seconds, then pulls the conversation log for detail.desNum from the server. It stores
 * the list filtered by that number in detail.detailList and signals the handler, so the page
 * redraws from the new list.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Handler;

final class DetailLoadRunnable implements Runnable {
	/**
	 * 展示数据的Handler
	 */
	private final Handler handler;

	/**
	 * 外部类，短信会话详细页面
	 */
	final SmsDetail detail;

	/**
	 * @param detail
	 * @param handler  消息处理器（展示数据）
	 */
	DetailLoadRunnable(SmsDetail detail, Handler handler) {
		this.detail = detail;
		this.handler = handler;
	}

	public void run() {
		// 等待4秒
		try {
			// Blocks whichever thread runs this; an interrupt is only printed, and the load still
			// goes ahead.
			Thread.sleep(4000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 从服务器上获取短信日志
		SmsSender.getLogData(detail, true, detail.loginModel.getLoginName(), detail.loginModel.getPassWord(), detail.loginModel.getIvr(), detail.desNum);

		// 按对方号码获取短信日志列表
		detail.detailList = SmsSender.getLogDataByDesnum(detail, detail.outgoing, detail.desNum, detail.loginModel.getLoginName(),detail.loginModel.getPassWord(), detail.loginModel.getIvr());

		// 通知Handler刷新页面
		handler.sendEmptyMessage(0);
	}

}
