package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;

/**
 * Same as SettingActivity's charge-way handler: passes the login model and
 * apply parameter to the charge-way tab and switches to it.
 */
final class AccountManagerChargeWayHandler extends Handler {

    private final ProgressDialog progressDialog;
    final AccountManagerActivity activity;

    AccountManagerChargeWayHandler(AccountManagerActivity activity,
                                    ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        progressDialog.dismiss();
        // The activity must be hosted inside MainTabActivity for this cast to work.
        MainTabActivity tabActivity = (MainTabActivity) activity.getParent();
        tabActivity.chargeWayIntent.putExtra("loginModel", activity.loginModel);
        tabActivity.chargeWayIntent.putExtra("first", true);
        // Copied extras come after "loginModel" and "first", so the same keys in them win.
        tabActivity.chargeWayIntent.putExtras(activity.getIntent().getExtras());
        // Pay request type 1 has to be set before the parameter is put into the intent.
        activity.applyParameter.setPay_req(1);
        tabActivity.chargeWayIntent.putExtra("parameter", activity.applyParameter);
        tabActivity.tabHost.setCurrentTabByTag("chargeWay_tab");
    }
}
