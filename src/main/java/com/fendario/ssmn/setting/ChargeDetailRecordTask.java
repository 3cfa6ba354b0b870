/*
 * Runnable that calls the charge detail activity's pay with the stored order number and sends the
 * returned result to the given handler as a new Message's obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class ChargeDetailRecordTask implements Runnable {

    private final Handler handler;
    private final String orderNo;
    final ChargeDetailActivity activity;

    ChargeDetailRecordTask(ChargeDetailActivity activity, String orderNo, Handler handler) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = activity.pay(orderNo);
        handler.sendMessage(msg);
    }
}
