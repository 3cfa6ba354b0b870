/*
 * Loads the call log for the logged-in user through ContactUtil.getLogData and stores the result
 * in the activity's logEntries. It then reports to the handler with arg1 0 on success or 1 on any
 * exception.
 */
package com.fendario.ssmn.calllog;

import android.os.Handler;
import android.os.Message;

final class CallLogLoader implements Runnable {
    final CallLogListActivity activity;
    private final Handler handler;

    CallLogLoader(CallLogListActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        Message msg = new Message();// 创建一个Message对象
        try {
            String loginName = activity.loginModel.getLoginName();
            String passWord = activity.loginModel.getPassWord();
            String autoCode = activity.loginModel.getIvr();
            activity.logEntries = ContactUtil.getLogData(activity, activity.useLocalData, loginName, passWord, autoCode);
            msg.arg1 = 0;
        } catch (Exception e) {
            msg.arg1 = 1;
            e.printStackTrace();
        }
        // The message is sent in both outcomes, so the handler always dismisses its progress
        // dialog. On failure, logEntries keeps its previous value because the assignment never
        // ran.
        handler.sendMessage(msg);
    }
}
