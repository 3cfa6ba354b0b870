/*
 * Closes the progress dialog, then passes the message obj to TestSubSelectActivity.handleResult.
 * Unlike the other handlers here, the obj is cast to a String code rather than read as a result
 * map.
 */
package com.fendario.ssmn.testApply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class SubSelectResultHandler extends Handler {
    final TestSubSelectActivity activity;
    private final ProgressDialog dialog;

    SubSelectResultHandler(TestSubSelectActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void handleMessage(Message message) {
        dialog.dismiss();
        String resultCode = (String) message.obj;
        activity.handleResult(resultCode);
    }
}
