/*
 * Runnable that calls ChargeActivity.loadChargeTips and sends the returned result to the given
 * handler as the obj of a new Message.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class ChargeFetchTask implements Runnable {

    private final Handler handler;
    final ChargeActivity activity;

    ChargeFetchTask(ChargeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = activity.loadChargeTips();
        handler.sendMessage(msg);
    }
}
