/*
 * A background task that submits the chosen number. When opensale is 1, it orders through
 * ServerApi.orderSsmnNum and posts only that map's resultCode. Otherwise it posts whatever
 * setEnableNumber returns, using the model's msisdn, confirm, chosen and unchosen numbers, type
 * and packagesId.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class SendApplyNumRunnable implements Runnable {
    final SendApplySmsActivity activity;
    private final Handler handler;

    SendApplyNumRunnable(SendApplySmsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // Calling intValue() on a null opensale throws NullPointerException here, and no message
        // is sent.
        if (this.activity.applyModel.getOpensale().intValue()==1) {
        	Map<String,Object> msgret = ServerApi.orderSsmnNum(this.activity, this.activity.applyModel,false);
        	msg.obj = msgret.get("resultCode");
		}else{
			msg.obj = SsmnClientApi.setEnableNumber(this.activity,this.activity.applyModel.getMsisdn(),this.activity.applyModel.getConfirm(),this.activity.applyModel.getChooseNum(),this.activity.applyModel.getUnchooseNum(),this.activity.applyModel.getType(),this.activity.applyModel.getPackagesId());
		}
        
        // Posted from the worker thread; handleMessage then runs on the handler's own looper
        // thread.
        handler.sendMessage(msg);
    }
}
