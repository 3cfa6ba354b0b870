/*
 * Handles the OK button of the number-change success dialog.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;

final class ChangeNumberSuccessClickListener implements
		DialogInterface.OnClickListener {

	final ChangeNumberSuccessHandler owner;

	ChangeNumberSuccessClickListener(ChangeNumberSuccessHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainTabActivity parent = (MainTabActivity) owner.activity.getParent();
		// Inside a MainTabActivity, the settings tab intent gets loginModel, the chosen number as
		// "changedSubNum" and the parameter before switching to "set_tab", so that tab has the new
		// values when shown; with no parent tab activity, the page just finishes.
		if (parent != null) {

			// 重新初始化
			parent.settingIntent.putExtra("loginModel", owner.activity.loginModel);
			parent.settingIntent.putExtra("changedSubNum",
					owner.activity.parameter.getChooseNum());
			parent.settingIntent.putExtra("parameter", owner.activity.parameter);
			// 切换界面
			parent.tabHost.setCurrentTabByTag("set_tab");
		} else {
			// 关闭当前页面
			owner.activity.finish();
		}
	}
}
