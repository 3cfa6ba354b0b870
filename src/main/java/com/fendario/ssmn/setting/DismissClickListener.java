/*
 * Dialog button listener for the settings screen that only dismisses its dialog; unlike cancel,
 * this does not trigger a cancel listener.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    DismissClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
