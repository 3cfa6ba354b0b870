/*
 * Button handler that opens the system wireless settings screen from the stored activity so the
 * user can turn on a network.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenNetSettingsListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    OpenNetSettingsListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(
                android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }
}
