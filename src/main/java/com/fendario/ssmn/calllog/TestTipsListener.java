/*
 * Closes the dialog and then takes one of two paths. If the login model reports the test is over,
 * it calls MainTabActivity.testOver. Otherwise it switches MainTabActivity to its account manager
 * tab with the login model attached.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.login.account.LoginModel;

final class TestTipsListener implements DialogInterface.OnClickListener {
	private final LoginModel loginModel;
    private final Activity activity;

    TestTipsListener(LoginModel loginModel, Activity activity) {
    	this.activity = activity;
    	this.loginModel = loginModel;
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (loginModel.isTestOver()) {
        	MainTabActivity.testOver(activity);
        } else {
            // The activity is either MainTabActivity itself (the menu dialogs pass it) or a tab
            // hosted inside it.
            MainTabActivity mainTabAcivity = (MainTabActivity) (activity instanceof MainTabActivity ? activity : activity.getParent());
            // The extra is put before the tab switch. The setting and home buttons are toggled so
            // their checked states match the tab being shown.
            mainTabAcivity.accountManagerIntent.putExtra("loginModel", loginModel);
            mainTabAcivity.settingButton.setChecked(true);
            mainTabAcivity.homeButton.setChecked(false);
            mainTabAcivity.tabHost.setCurrentTabByTag("accountManager_tab");
        }
	}
}
