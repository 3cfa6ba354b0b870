/*
 * Dialog button listener with an empty onClick, for buttons that need no action beyond what the
 * dialog itself does.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class AccountManagerNoOpListener implements DialogInterface.OnClickListener {

    final AccountManagerActivity activity;

    AccountManagerNoOpListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
