/*
 * Dialog button listener for the settings screen with an empty onClick, for buttons that need no
 * extra action.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    NoOpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
