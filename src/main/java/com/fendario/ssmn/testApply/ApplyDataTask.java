/*
 * Background job that runs TestApplyActivity.queryQuickTaste with the stored context.
 */
package com.fendario.ssmn.testApply;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class ApplyDataTask implements Runnable {
    private final Handler handler;
    private final Context context;

    ApplyDataTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        // The result map is carried as the Message obj, so the handler's handleMessage does the
        // work on its own Looper thread.
        Map resultMap = TestApplyActivity.queryQuickTaste(this.context);
        message.obj = resultMap;
        this.handler.sendMessage(message);
    }
}
