/*
 * Handles the broadcast that reports whether an SMS was sent, where only RESULT_OK counts as
 * success. After a successful send with activity type 1, it records the send time under
 * "localRegSendSmsTime". When the activity has a model, a failure shows a toast. A success calls
 * loginAfterApply for model type 13, and onApplySmsSent otherwise.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.caltario.file.SharedPreferencesUtil;

final class SendApplySmsReceiver extends BroadcastReceiver {
    final SendApplySmsActivity activity;

    SendApplySmsReceiver(SendApplySmsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context content, Intent intent) {

        boolean isOk = true;
        // Any result code other than RESULT_OK, including cancellations, falls into the default
        // case and sets isOk to false.
        switch (getResultCode()) {
        case Activity.RESULT_OK:
        	if (this.activity.type==1) {
        		// This time is saved before the model null check, so it is stored even when
        		// applyModel is null.
        		SharedPreferencesUtil.saveLong(this.activity, "localRegSendSmsTime", System.currentTimeMillis());
        	}
        	break;
        default:
            isOk = false;
            break;
        }
        // With a null model, nothing is shown, not even the failure toast.
        if (this.activity.applyModel != null) {
            if (!isOk) {
                Toast.makeText(content, "发送失败，请稍后重试！", Toast.LENGTH_LONG).show();
            }
            else{
                if (13 == this.activity.applyModel.getType()) {
                      this.activity.loginAfterApply();
                }else{
                	this.activity.onApplySmsSent();
                }
            }
        }
    }
};
