/*
 * Dialog button handler that places a call straight away to the fixed number in its tel URI. It
 * uses ACTION_CALL, so it does not stop at the dialer.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ActivateListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    ActivateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	Uri data = Uri.parse("tel:4000000000");
        // ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws
        // SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, data));
    }
}
