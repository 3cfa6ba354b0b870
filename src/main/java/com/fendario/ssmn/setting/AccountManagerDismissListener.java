/*
 * Dialog button listener that only dismisses its dialog; onClick does not touch the held account
 * manager activity.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class AccountManagerDismissListener implements DialogInterface.OnClickListener {

    final AccountManagerActivity activity;

    AccountManagerDismissListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
