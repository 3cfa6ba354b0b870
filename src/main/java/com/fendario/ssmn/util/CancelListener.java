/*
 * Button handler that finishes the stored activity, closing the screen that showed the dialog.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    CancelListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
