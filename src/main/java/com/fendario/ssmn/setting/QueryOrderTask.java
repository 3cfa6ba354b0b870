/*
 * Runnable that queries orders through ServerApi with the activity's user id and login name and
 * sends the result map to the handler as a Message obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;

final class QueryOrderTask implements Runnable {

    private final Handler handler;
    final ChargeDetailActivity activity;

    QueryOrderTask(ChargeDetailActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = ServerApi.queryOrder(activity,
                activity.loginModel.getUserid(),
                activity.loginModel.getLoginName());
        handler.sendMessage(msg);
    }
}
