package com.fendario.ssmn.client;

import android.content.Context;
import android.os.Vibrator;

/**
 * 按键振动
 */
public class ClientUtil {
	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(milliseconds);
		}
	}
}
