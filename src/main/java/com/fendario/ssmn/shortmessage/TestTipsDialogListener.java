/*
 * Handles the confirm button of the test-tip dialog: after dismissing it, it either ends the test
 * through MainTabActivity.testOver or switches the hosting tab activity to its account page,
 * handing over the login model.
 */
package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;

/**
 * 测试提示对话框监听
 * @see SendClickListener2 发送短信按钮监听器
 */
final class TestTipsDialogListener implements	DialogInterface.OnClickListener {

	/**
	 * 外部类，发送短信监听
	 */
	final SendClickListener2 owner;

	TestTipsDialogListener(SendClickListener2 owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (owner.detail.loginModel.isTestOver()) {
			MainTabActivity.testOver(owner.detail);
		} else {
			// The cast needs the detail page to be hosted inside MainTabActivity; otherwise it
			// throws ClassCastException.
			MainTabActivity parent = (MainTabActivity) owner.detail.getParent();
			parent.accountManagerIntent.putExtra("loginModel", owner.detail.loginModel);
			parent.settingButton.setChecked(true);
			parent.msgButton.setChecked(false);
			parent.tabHost.setCurrentTabByTag("accountManager_tab");
		}
	}
}
