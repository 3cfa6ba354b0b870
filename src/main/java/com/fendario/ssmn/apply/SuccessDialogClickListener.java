/*
 * OK listener of the success alert: it takes the parent MainTabActivity of the change detail
 * screen, puts the login model and subParam on its settingIntent, then switches to the "set_tab"
 * tab.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;

final class SuccessDialogClickListener implements DialogInterface.OnClickListener {
	SuccessDialogClickListener(PayResultCallback payResultCallback) {
		super();
		this.handler = payResultCallback;
	}

	final PayResultCallback handler;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This requires the detail screen to be hosted in MainTabActivity's tabs, since
		// getParent() returns that host.
		MainTabActivity activity = (MainTabActivity) handler.activity.getParent();
		// 定购成功,直接到设置页面
		activity.settingIntent.putExtra("loginModel", handler.activity.loginModel);
		activity.settingIntent.putExtra("parameter", handler.activity.subParam);
		activity.tabHost.setCurrentTabByTag("set_tab");
	}
}
