package com.fendario.ssmn.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码倒计时：CountdownTask每秒减一，剩余秒数经arg1发给handler
 */
public class TimerUtil {
	public static int remainingSeconds;
	public static Message tickMessage;

	public static TimerTask timeListener(int seconds, Handler handler) {
		remainingSeconds = seconds;
		return new CountdownTask(handler);
	}

	public static void timerCancel(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}
}
