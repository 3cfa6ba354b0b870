/*
 * On a button click, it closes the dialog and then continues the flow through
 * activity.proceedToSecondMsg.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class SuccessCancelListener implements DialogInterface.OnClickListener {
    private final SendApplySmsSuccessActivity activity;

    SuccessCancelListener(SendApplySmsSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.proceedToSecondMsg();
    }
    
}
