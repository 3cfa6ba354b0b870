/*
 * Writes the remaining seconds sent in arg1 onto the get-code button. When the count drops below
 * zero it restores the plain label and cancels the activity's countdown timer.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.TimerUtil;

/**
 * 更新界面上的回计时
 */
final class CountdownHandler extends Handler {
	final ConfirmInputActivity activity;
	
	CountdownHandler(ConfirmInputActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// The count is stored in the static field before the check, so a negative final value is
		// stored too.
		ConfirmInputActivity.countdownSeconds = msg.arg1;
		// A count of 0 still shows "(0)"; only a negative arg1 ends the countdown.
		if (ConfirmInputActivity.countdownSeconds >= 0) {
			activity.getConfirmButton.setText("获取验证码(" + String.valueOf(ConfirmInputActivity.countdownSeconds) + ")");
		} else {
			activity.getConfirmButton.setText("获取验证码");
			TimerUtil.timerCancel(activity.countdownTimer);
		}
	}
}
