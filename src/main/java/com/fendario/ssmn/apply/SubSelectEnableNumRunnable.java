/*
 * Enables the chosen number by calling SsmnClientApi.setEnableNumber with activity.param's msisdn,
 * confirm code, chosen and unchosen numbers, type and packagesId. It then posts the return value
 * as msg.obj. The values are read when run executes, not when the runnable is built, so any change
 * to param before then is picked up.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;

final class SubSelectEnableNumRunnable implements Runnable {
    private final SubSelectActivity activity;
    private final Handler handler;

    SubSelectEnableNumRunnable(SubSelectActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = SsmnClientApi.setEnableNumber(this.activity,this.activity.param.getMsisdn(),this.activity.param.getConfirm(),this.activity.param.getChooseNum(),this.activity.param.getUnchooseNum(),this.activity.param.getType(),this.activity.param.getPackagesId());
        this.handler.sendMessage(msg);
    }
}
