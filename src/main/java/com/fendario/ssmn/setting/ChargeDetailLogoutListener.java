/*
 * Dialog button listener on the charge detail screen that hands the activity's login model and the
 * activity itself to LoginUtil.quiteLogin; the dialog is not dismissed here.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.util.LoginUtil;

/**
 * Logs the user out when the dialog button is clicked.
 */
final class ChargeDetailLogoutListener implements DialogInterface.OnClickListener {

    final ChargeDetailActivity activity;

    ChargeDetailLogoutListener(ChargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginUtil.quiteLogin(activity.loginModel, activity);
    }
}
