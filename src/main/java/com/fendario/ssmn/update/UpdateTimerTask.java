/*
 * Runs once a second as the timeout guard for ActivityUpdater's version check. It counts elapsed
 * seconds, and once the count passes timeoutSeconds it pins the count, cancels the timer and
 * interrupts the worker thread.
 */
package com.fendario.ssmn.update;

import android.util.Log;

import java.util.TimerTask;

final class UpdateTimerTask extends TimerTask{

	final ActivityUpdater checker;

	UpdateTimerTask(ActivityUpdater checker) {
		this.checker = checker;
	}

	public final void run() {
		checker.elapsedSeconds++;
		Log.i("timeListener", "timeListener "
				+ String.valueOf(checker.elapsedSeconds));

		if (checker.elapsedSeconds > checker.timeoutSeconds) {
			checker.elapsedSeconds = checker.timeoutSeconds;
			checker.timer.cancel();
			checker.worker.interrupt();
			Log.e("++++++++++++++++++++", "等待超时+++++++++++++");
		}
	}
}
