/*
 * Background job that passes the stored phone number to the activity's checkVerifyCode and sends
 * the returned value as a Message obj to the handler.
 */
package com.fendario.ssmn.testApply;

import android.os.Handler;
import android.os.Message;

final class SendCodeTask implements Runnable {
    final TestConfirmInputActivity activity;
    private final String phoneNumber;
    private final Handler handler;

    SendCodeTask(TestConfirmInputActivity activity, String phoneNumber, Handler handler) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.handler = handler;
    }

    public void run() {
        Message message = new Message();
        message.obj = activity.checkVerifyCode(this.phoneNumber);
        this.handler.sendMessage(message);
    }
}
