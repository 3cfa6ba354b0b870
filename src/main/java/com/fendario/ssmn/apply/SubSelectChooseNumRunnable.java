/*
 * Calls activity.requestChooseNum off the main thread and posts its result as msg.obj. An
 * exception there means the handler never gets a message.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

final class SubSelectChooseNumRunnable implements Runnable {
    final SubSelectActivity activity;
    private final Handler handler;

    SubSelectChooseNumRunnable(SubSelectActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = this.activity.requestChooseNum();
        this.handler.sendMessage(msg);
    }
}
