/*
 * Checks shared preferences every two seconds for a "secondMsg" entry until one appears or the
 * deadline passes. It then sends what it found, which may be null, to the handler as msg.obj.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

final class SecondMsgPollRunnable implements Runnable {
    private final SendApplySmsSuccessActivity activity;
    private final long deadline;
    private final Handler handler;

    SecondMsgPollRunnable(SendApplySmsSuccessActivity activity, long deadline, Handler handler) {
        this.activity = activity;
        this.deadline = deadline;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Map<String,Object> secondMsg = null;
            // The deadline is an absolute time in epoch milliseconds. If it has already passed,
            // nothing is read and a null message goes out. The sleep also runs after a successful
            // read, so delivery can lag by up to 2 s.
            while (secondMsg==null && System.currentTimeMillis()<this.deadline) {
                secondMsg = (Map<String, Object>)SharedPreferencesUtil.LoadData(this.activity, "secondMsg");
                Thread.sleep(2000);
            }
            Message msg = new Message();
            msg.obj = secondMsg;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
