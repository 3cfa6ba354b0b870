package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.content.Intent;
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
        // Opened from the settings tab (user type 0) the account is an activity of its own, not the
        // main screen's tab: the charge way then opens as an activity, as its back opens the account.
        MainTabActivity tabActivity = (MainTabActivity) activity.getParent();
        Intent intent = tabActivity != null ? tabActivity.chargeWayIntent : new Intent(activity, ChargeWayActivity.class);
        intent.putExtra("loginModel", activity.loginModel);
        intent.putExtra("first", true);
        // Copied extras come after "loginModel" and "first", so the same keys in them win.
        intent.putExtras(activity.getIntent().getExtras());
        // Pay request type 1 has to be set before the parameter is put into the intent.
        activity.applyParameter.setPay_req(1);
        intent.putExtra("parameter", activity.applyParameter);
        if (tabActivity != null) {
            tabActivity.tabHost.setCurrentTabByTag("chargeWay_tab");
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
