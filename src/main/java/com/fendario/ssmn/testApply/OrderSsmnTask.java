/*
 * Background job that builds an ApplyParameter from the activity's own parameter and submits it
 * through ServerApi.orderSsmnNum, then posts the returned map as a Message obj to the handler.
 */
package com.fendario.ssmn.testApply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class OrderSsmnTask implements Runnable {
    final TestDetailActivity activity;
    private final Handler handler;

    OrderSsmnTask(TestDetailActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        Message message = new Message();
        ApplyParameter parameter = new ApplyParameter();
        parameter.setMsisdn(activity.parameter.getMsisdn());
        parameter.setChooseNum(activity.parameter.getChooseNum());
        // getChoosePackages must be non-null here, or this line throws before any request is made.
        parameter.setPackagesId(activity.parameter.getChoosePackages().getId());
        // The payway is always 3 here, whatever the activity's parameter holds.
        parameter.setPayway(3);
        Map result = ServerApi.orderSsmnNum(activity, parameter, false);
        message.obj = result;
        handler.sendMessage(message);
    }
}
