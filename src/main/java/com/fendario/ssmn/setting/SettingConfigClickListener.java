/*
 * Dialog button listener for the settings screen that dismisses the dialog, then loads the service
 * configuration from local data with the login model, parameter and activity.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.apply.PackagesSelectActivity;

final class SettingConfigClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingConfigClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new PackagesSelectActivity().serviceConfigFromLocal(
                activity.loginModel, activity.parameter, activity);
    }
}
