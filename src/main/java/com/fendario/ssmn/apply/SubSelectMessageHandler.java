/*
 * Closes the progress dialog, then passes msg.obj as a String result code to
 * activity.onChangeResult. A null obj passes through as null; any other type throws
 * ClassCastException.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class SubSelectMessageHandler extends Handler {
    final SubSelectActivity activity;
    private final ProgressDialog dialog;

    SubSelectMessageHandler(SubSelectActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        this.dialog.dismiss();
        this.activity.onChangeResult((String) msg.obj);
    }
}
