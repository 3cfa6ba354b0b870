/*
 * Runs requestUpdateInfo off the calling thread and sends its result map to the given handler as
 * the message's obj, so the result is processed on that handler's thread.
 */
package com.fendario.ssmn.util;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class UpdateRequestRunnable implements Runnable {

    final UpdateManager manager;

    private final Handler handler;

    UpdateRequestRunnable(UpdateManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public final void run() {
        Map<String, Object> result = manager.requestUpdateInfo();
        Message message = handler.obtainMessage();
        message.obj = result;
        handler.sendMessage(message);
    }
}
