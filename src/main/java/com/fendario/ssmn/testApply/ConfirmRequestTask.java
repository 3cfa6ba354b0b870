/*
 * Background job that calls requestVerifyCode on the activity and sends whatever it returns,
 * unchanged, as the obj of a new Message to the handler.
 */
package com.fendario.ssmn.testApply;

import android.os.Handler;
import android.os.Message;

final class ConfirmRequestTask implements Runnable {
    final TestConfirmInputActivity activity;
    private final Handler handler;

    ConfirmRequestTask(TestConfirmInputActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        Message message = new Message();
        message.obj = activity.requestVerifyCode();
        this.handler.sendMessage(message);
    }
}
