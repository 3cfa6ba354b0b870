/*
 * Handles the cancel button of the test-tip dialog: it dismisses the dialog, sends the kept input
 * text through SmsSender.sendSubSms whatever sms_channel says, then reloads the list with true.
 */
package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

/**
 * 测试提示对话框取消按钮监听，继续发送短信
 * @see SendClickListener2 发送短信按钮监听器
 */
final class ResendDialogListener implements DialogInterface.OnClickListener {
	/**
	 * 外部类，发送短信监听
	 */
	final SendClickListener2 owner;
	/**
	 * 保存输入框中的内容
	 */
	private final String content;

	/**
	 * @param owner
	 * @param content 输入框中的内容
	 */
	ResendDialogListener(SendClickListener2 owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// 发送定向短信
		SmsSender.sendSubSms(owner.detail, owner.detail.desNum, this.content, owner.detail.loginModel);

		// 重新加载数据
		owner.detail.getDetailList(true);
	}
}
