/*
 * Positive-button handler for the single-message delete confirmation that SmsDetailDialog builds.
 */
package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SmsDetailDialog menuDialog;

    DeleteConfirmListener(SmsDetailDialog smsDetailDialog) {
        menuDialog = smsDetailDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // deleteSubSMS also reloads the detail list through getDetailList(true) before this alert
        // is cancelled.
        menuDialog.deleteSubSMS();
        dialog.cancel();
    }
}
