/*
 * Receives CallLogLoader's result message on the handler's thread and always dismisses the
 * progress dialog first. On arg1 0 it tells the adapter to reread the newly loaded logEntries. On
 * any other value it shows a long toast saying the data could not be fetched.
 */
package com.fendario.ssmn.calllog;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CallLogListHandler extends Handler {
    final CallLogListActivity activity;
    private final ProgressDialog dialog;

    CallLogListHandler(CallLogListActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        dialog.dismiss();// 取消对话框
        if (msg.arg1 == 0) {
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "获取数据失败", Toast.LENGTH_LONG).show();
        }
    }
}
