/*
 * Dialog button listener for the account manager that closes the dialog and then loads the service
 * configuration from local data, using the activity's login model and apply parameter.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.apply.PackagesSelectActivity;

final class AccountManagerConfigClickListener implements DialogInterface.OnClickListener {

    final AccountManagerActivity activity;

    AccountManagerConfigClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new PackagesSelectActivity().serviceConfigFromLocal(
                activity.loginModel, activity.applyParameter, activity);
    }
}
