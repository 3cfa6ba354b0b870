/*
 * Performs one share attempt for WXEntryActivity. It first checks that the client app is installed
 * and supports the API. It then checks that the activity's login model supplies share text that is
 * neither blank nor over 1024 bytes. Finally it sends that text to the scene named by the
 * activity's shareScene. Each check that fails shows a message and signals the handler, which
 * dismisses the progress dialog and finishes the activity.
 */
package com.fendario.ssmn.wxapi;

import android.os.Handler;
import android.util.Log;

import com.fendario.ssmn.client.util.DialogUtil;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;

final class ShareRunnable implements Runnable {
	final WXEntryActivity activity;

	private final Handler handler;

	ShareRunnable(WXEntryActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			boolean flag = true;
			// Each failed check shows a dialog and clears flag, so one message reaches the handler
			// and the method returns early.
			if (!this.activity.wxApi.isWXAppInstalled()) {
				DialogUtil.showMSG(this.activity, "", "您未安装微信");
				flag = false;
			} else if (!this.activity.wxApi.isWXAppSupportAPI()) {
				DialogUtil.showMSG(this.activity, "", "不支持微信朋友圈分享");
				flag = false;
			}

			if (!flag) {
				this.handler.sendMessage(this.handler.obtainMessage());
				return;
			}
			String text = this.activity.loginModel.getWeiShare();
			flag = true;
			if ((text == null) || ("".equals(text.trim()))) {
				DialogUtil.showMSG(this.activity, "", "分享内容为空，请您输入内容");
				flag = false;
			} else if (text.getBytes().length > 1024) {
				DialogUtil.showMSG(this.activity, "", "输入文字太长，请确认不超过1K");
				flag = false;
			}

			if (!flag) {
				this.handler.sendMessage(this.handler.obtainMessage());
				return;
			}
			// The session scene sends with scene 0, the timeline scene with scene 1; any other
			// value only logs.
			if ("微信".equals(this.activity.shareScene)) {
				WxShareHelper.sendWx(text, 0);
				this.activity.finish();
			} else if ("朋友圈".equals(this.activity.shareScene)) {
				WxShareHelper.sendWx(text, 1);
				this.activity.finish();
			} else {
				Log.i("WXEntryActivity", "不应该到这里");
			}
		} catch (Exception e) {
			// Failures are logged and reported through ErrorReporter at error level, then
			// execution falls through to the final message.
			Log.e("WXEntryActivity", "分享出现异常", e);
			ErrorReporter.regAndSendErrRec(this.activity,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
		}
		// Sent after a send and after an exception alike, so the dialog is always dismissed.
		this.handler.sendMessage(this.handler.obtainMessage());
	}
}
