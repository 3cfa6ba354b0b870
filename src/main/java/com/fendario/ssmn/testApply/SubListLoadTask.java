package com.fendario.ssmn.testApply;

import android.os.Handler;
import android.os.Message;

/**
 * Background job that runs the activity's chooseSubNum and posts its return value as a Message obj
 * to the handler.
 */
final class SubListLoadTask implements Runnable {
    final TestSubSelectActivity activity;
    private final Handler handler;

    SubListLoadTask(TestSubSelectActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        Message message = new Message();
        message.obj = activity.chooseSubNum();
        handler.sendMessage(message);
    }
}
