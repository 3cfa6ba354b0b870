/*
 * Runs the send button of the conversation page: it rejects empty input, hides the keyboard, then
 * picks a send path from detail.outgoing, the test-tip flag and sms_channel. After a send the list
 * is reloaded and the input box is cleared. When the test-tip dialog is shown instead, the text
 * stays so that ResendDialogListener can still send it.
 */
package com.fendario.ssmn.shortmessage;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.client.ClientUtil;

/**
 * 发送短信监听
 * @see SmsDetail 短信会话详细页面
 * @see ResendDialogListener 测试提示对话框点击监听器
 *
 */

final class SendClickListener2 implements View.OnClickListener {

	/**
	 * 外部类，短信会话详细页面
	 */
	final SmsDetail detail;

	SendClickListener2(SmsDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {
		// 启动震动
		ClientUtil.Vibrate(detail, 50);

		// 输入框中的值
		String content = detail.msgEdit.getText().toString();

		// Empty text shows a warning and sends nothing, but still falls through to clear the box
		// below.
		if(content == null || "".equals(content)) {
			CallFunc.showMSG(detail, "提示", "短信内容不能为空");
		} else {
			// 隐藏系统键盘
			InputMethodManager imm = (InputMethodManager)detail.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(detail.msgEdit.getWindowToken(), 0);

			// 发送定向和主叫短信
			if(detail.outgoing) {
				// 发送主叫短信
				SmsSender.sendMainSms(detail, detail.smsDao, detail.loginModel.getLoginName(), detail.desNum, content);

				// 重新加载数据
				detail.getDetailList(true);
			} else {
				// 发送定向短信
				if(detail.loginModel == null || !detail.loginModel.isTestTishi()) {
					// 根据发送短信通道，通过相应的通道发送短信
					if(detail.loginModel != null && detail.loginModel.getSms_channel() == 1) {
						SmsSender.sendSubSms(detail, detail.desNum, content, detail.loginModel);
					} else if(detail.loginModel != null && detail.loginModel.getSms_channel() == 2) {
						detail.sendSms(detail, detail.desNum, content, detail.loginModel, false);
					}

					// 重新加载数据
					detail.getDetailList(false);

					Toast.makeText(detail, "正在发送", Toast.LENGTH_LONG).show();
				} else {
					// 测试提示，保留输入框中的内容
					new AlertDialog.Builder(detail)
					.setTitle("提示")
					.setMessage(detail.loginModel.getTestTips())
					.setPositiveButton("确定",new TestTipsDialogListener(this))
					.setNegativeButton("取消", new ResendDialogListener(this, content)).show();
					// Skips the clearing below so the text survives until a dialog button is
					// pressed.
					return;
				}
			}
		}

		detail.msgEdit.setText("");
	}
}
