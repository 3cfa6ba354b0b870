/*
 * After closing the dialog, it stops the activity's service and deletes the stored "secondMsg". It
 * then starts a fresh auto-login for the model's msisdn.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

import com.caltario.file.SharedPreferencesUtil;

final class SuccessOkListener implements DialogInterface.OnClickListener {
    private final SendApplySmsSuccessActivity activity;

    SuccessOkListener(SendApplySmsSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            this.activity.stopService(this.activity.serviceIntent);
            // Removing the entry means a later poll for "secondMsg" will not pick up this old
            // message.
            SharedPreferencesUtil.DeleteData(this.activity, "secondMsg");
            // A null dialog lets autoLogin create its own when the network is on. Any exception,
            // for example from a null applyModel, is printed and skips the remaining steps.
            AutoLoginHelper autoLogin = new AutoLoginHelper(this.activity,null,this.activity.applyModel.getMsisdn());
            autoLogin.autoLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
