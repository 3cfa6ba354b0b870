package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class SubSelectAccessHandler extends Handler {
    final SubSelectActivity activity;
    private final ProgressDialog dialog;

    SubSelectAccessHandler(SubSelectActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.dialog = progressDialog;
    }

    /**
     * Does not dismiss the dialog itself. It passes the dialog on, so handleSelectResult decides
     * when it closes.
     */
    @Override
    public void handleMessage(Message msg) {
        SubSelectActivity.handleSelectResult(this.activity, (String) msg.obj,this.dialog);
    }
}
