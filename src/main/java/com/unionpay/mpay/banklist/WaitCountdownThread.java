/*
 * Runs a ten-second countdown for WaitView. About once a second it posts a what-1 message to
 * smsHandler with the seconds left in arg1. It finishes with a what-2 message, which is also sent
 * when the sleep is interrupted.
 */
package com.unionpay.mpay.banklist;

import android.os.Message;

import com.unionpay.mpay.utils.Logger;

final class WaitCountdownThread extends Thread {

    final WaitView view;
    final int waitSeconds;

    WaitCountdownThread(WaitView waitview) {
        super();
        view = waitview;
        waitSeconds = 10;
    }

    @Override
    public final void run() {
        long startTime;
        long waitTime;
        long waitMilis;

        startTime = System.currentTimeMillis();
        waitMilis = waitSeconds * 1000;
        waitTime = startTime + waitMilis;
        Logger.debug("uppay", "start = " + startTime);

        do {
            long currentTime = System.currentTimeMillis();
            if (currentTime > waitTime)
                break;
            Logger.debug("uppay", "current = " + currentTime);

            // waitSeconds is added to the millisecond gap before dividing. With 10,000 ms left
            // this gives 10010 / 1000 = 10, and with 900 ms left it gives 910 / 1000 = 0, which
            // ends the loop.
            int remaining = (int) ((waitTime - currentTime + waitSeconds) / 1000L);
            if (remaining <= 0)
                break;
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = remaining;
            view.smsHandler.sendMessage(message);

            try {
                sleep(1000L);
            } catch (InterruptedException interruptedexception) {
                break;
            }
        } while (true);

        view.smsHandler.sendEmptyMessage(2);
    }
}
