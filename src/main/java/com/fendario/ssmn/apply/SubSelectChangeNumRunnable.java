/*
 * Runs activity.requestChangeNum on the worker thread and posts its return value as msg.obj. If
 * requestChangeNum throws, the thread ends and no message is sent.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

final class SubSelectChangeNumRunnable implements Runnable {
    final SubSelectActivity activity;
    private final Handler handler;

    SubSelectChangeNumRunnable(SubSelectActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = this.activity.requestChangeNum();
        this.handler.sendMessage(msg);
    }
}
