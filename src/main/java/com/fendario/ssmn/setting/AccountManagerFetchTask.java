/*
 * Runnable that calls the account manager's loadPackages and sends the result, as the obj of a new
 * Message, to the given handler for processing on its looper.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class AccountManagerFetchTask implements Runnable {

    private final Handler handler;
    final AccountManagerActivity activity;

    AccountManagerFetchTask(AccountManagerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = activity.loadPackages();
        handler.sendMessage(msg);
    }
}
