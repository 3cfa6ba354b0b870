/*
 * Drives the "get code" button label from timer messages and writes each count into
 * TestConfirmInputActivity's static cooldownRemaining, where other code can read it.
 */
package com.fendario.ssmn.testApply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.TimerUtil;

final class CountdownHandler extends Handler {
    final TestConfirmInputActivity activity;

    CountdownHandler(TestConfirmInputActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // arg1 carries the remaining count; a negative value ends the countdown
        TestConfirmInputActivity.cooldownRemaining = message.arg1;

        // Zero still counts: arg1 = 0 shows "获取验证码(0)", and only arg1 = -1 or lower restores the
        // plain label and stops countdownTimer.
        if (TestConfirmInputActivity.cooldownRemaining >= 0) {
            activity.getCodeButton.setText("获取验证码(" + TestConfirmInputActivity.cooldownRemaining + ")");
        } else {
            activity.getCodeButton.setText("获取验证码");
            TimerUtil.timerCancel(activity.countdownTimer);
        }
    }
}
