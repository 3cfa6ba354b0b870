/*
 * Runnable that calls SettingActivity.queryPackages and sends the returned result to the given
 * handler as the obj of a new Message.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class SettingFetchTask implements Runnable {

    private final Handler handler;
    final SettingActivity activity;

    SettingFetchTask(SettingActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = activity.queryPackages();
        handler.sendMessage(msg);
    }
}
