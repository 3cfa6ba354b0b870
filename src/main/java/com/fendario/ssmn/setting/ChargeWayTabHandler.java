/*
 * Switches the settings screen to the charge-way tab once the awaited work finishes, filling the
 * tab host's shared chargeWayIntent first.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;

/**
 * Passes the login model and apply parameter to the charge-way tab and
 * switches to it.
 */
final class ChargeWayTabHandler extends Handler {

    private final ProgressDialog progressDialog;
    final SettingActivity activity;

    ChargeWayTabHandler(SettingActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        progressDialog.dismiss();
        MainTabActivity tabActivity = (MainTabActivity) activity.getParent();
        tabActivity.chargeWayIntent.putExtra("loginModel", activity.loginModel);
        tabActivity.chargeWayIntent.putExtra("first", true);
        // All of the settings activity's own intent extras are copied over after loginModel and
        // first, so a same-named extra there replaces them.
        tabActivity.chargeWayIntent.putExtras(activity.getIntent().getExtras());
        // Pay request 1 is set before the parameter is attached.
        activity.parameter.setPay_req(1);
        tabActivity.chargeWayIntent.putExtra("parameter", activity.parameter);
        tabActivity.tabHost.setCurrentTabByTag("chargeWay_tab");
    }
}
