/*
 * Dialog button listener for the settings screen that cancels the dialog, so any cancel listener
 * registered on it also runs.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    CancelClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
