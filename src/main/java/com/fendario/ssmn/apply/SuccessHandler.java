/*
 * Closes the dialog, then passes the second-message map in msg.obj to
 * activity.launchSecondMsgActivity. A null obj, such as SecondMsgPollRunnable sends when its
 * deadline passes with nothing found, shows a toast asking the user to call support.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

final class SuccessHandler extends Handler {
    private final SendApplySmsSuccessActivity activity;
    private final ProgressDialog dialog;

    SuccessHandler(SendApplySmsSuccessActivity activity, ProgressDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed first, so it closes on both branches.
        dialog.dismiss();
        if (msg.obj!=null) {
            @SuppressWarnings("unchecked")
            Map<String,Object> secondMsg = (Map<String,Object>)msg.obj;
            this.activity.launchSecondMsgActivity(secondMsg);
        }else{
            Toast.makeText(this.activity, "这个操作有点难，请联系客服4000000000解决!", Toast.LENGTH_LONG).show();
        }
    }
}
