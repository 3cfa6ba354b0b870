/*
 * On a button click, it reopens the change detail through activity.openChangeDetail. Any exception
 * is printed and logged instead of escaping the click; String.valueOf turns a null message into
 * the text "null".
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;
import android.util.Log;

final class SubSelectRetryListener implements DialogInterface.OnClickListener {
    final SubSelectActivity activity;

    SubSelectRetryListener(SubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            this.activity.openChangeDetail();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MainTabActivity", String.valueOf(e.getMessage()));
        }
    }
}
