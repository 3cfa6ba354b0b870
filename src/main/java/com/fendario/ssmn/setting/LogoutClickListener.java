/*
 * Dialog button listener for the settings screen that logs out by passing the activity's login
 * model and the activity to LoginUtil.quiteLogin.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.util.LoginUtil;

final class LogoutClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginUtil.quiteLogin(activity.loginModel, activity);
    }
}
