/*
 * Closes the dialog, then takes resultCode out of the Map in msg.obj and passes it to
 * activity.onChangeResult. A null obj throws NullPointerException after the dialog is already
 * closed, and a missing key passes null on.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class SubSelectResultHandler extends Handler {
    final SubSelectActivity activity;
    private final ProgressDialog dialog;

    SubSelectResultHandler(SubSelectActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        this.dialog.dismiss();
        @SuppressWarnings("unchecked")
        String resultCode = (String)((Map<String, String>)msg.obj).get("resultCode");
        this.activity.onChangeResult(resultCode);
    }
}
