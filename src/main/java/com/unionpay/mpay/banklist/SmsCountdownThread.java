/*
 * Runs a one-minute countdown for PayFormView's SMS button. About once a second it posts a what-0
 * message to the view's handler with the seconds left in arg1, and it ends with a what-1 message.
 */
package com.unionpay.mpay.banklist;

import android.os.Message;

final class SmsCountdownThread extends Thread {

    final PayFormView view;

    SmsCountdownThread(PayFormView formview) {
        super();
        view = formview;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        long timeout = startTime + 60000L;
        do {
            long currentTime = System.currentTimeMillis();
            if (currentTime > timeout)
                break;
            // Whole seconds left, rounded down: 59,400 ms gives 59, and under 1,000 ms gives 0,
            // which ends the loop.
            int remaining = (int) ((timeout - currentTime) / 1000L);
            if (remaining <= 0)
                break;
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = remaining;
            view.handler.sendMessage(message);
            try {
                sleep(1000L);
            } catch (InterruptedException interruptedexception) {
                break;
            }
        } while (true);
        view.handler.sendEmptyMessage(1);
    }
}
