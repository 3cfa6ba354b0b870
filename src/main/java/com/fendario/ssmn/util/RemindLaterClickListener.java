/*
 * Saves the current time in milliseconds under alertUpdate when the user postpones the update;
 * that is the form of value isAlertUpdateDialog accepts.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;

import com.caltario.file.SharedPreferencesUtil;

final class RemindLaterClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    RemindLaterClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        SharedPreferencesUtil.saveLong(manager.activity, "alertUpdate",
                System.currentTimeMillis());
    }
}
