/*
 * Runs activity.requestPackages on the worker thread and posts its result. A handler such as
 * SubSelectListHandler then casts msg.obj to a Map keyed by resultCode.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

final class SubSelectDataRunnable implements Runnable {
    private final SubSelectActivity activity;
    private final Handler handler;

    SubSelectDataRunnable(SubSelectActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = this.activity.requestPackages();
        this.handler.sendMessage(msg);
    }
}
