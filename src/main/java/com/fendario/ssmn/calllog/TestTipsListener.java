package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.login.account.LoginModel;

/**
 * Dialog button handler. It either ends the trial or switches the parent tab host to the account
 * manager tab.
 */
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
        	new MainTabActivity().testOver(activity);
        } else {
            // Assumes the activity is hosted inside MainTabActivity; any other parent makes this
            // cast throw.
            MainTabActivity mainTabAcivity = (MainTabActivity) activity.getParent();
            // The extra is set before the tab switch so that the account tab's intent carries this
            // login model.
            mainTabAcivity.accountManagerIntent.putExtra("loginModel", loginModel);
            mainTabAcivity.accountManagerButton.setChecked(true);
            mainTabAcivity.callLogButton.setChecked(false);
            mainTabAcivity.tabHost.setCurrentTabByTag("accountManager_tab");
        }
	}
}
