/*
 * Starts error-information recording through ErrorReporter on a new thread, passing 1048576.
 * Failures are logged, not thrown.
 */
package com.fendario.ssmn;

import android.app.Activity;
import android.util.Log;

import com.fendario.ssmn.fault.ErrorReporter;

public final class InfoRecordStarter implements Runnable {
	public InfoRecordStarter(Activity actparam) {
		this.activity = actparam;
		// Constructing the object already starts the thread, so callers only create it and never
		// call run themselves.
		new Thread(this).start();
	}
	
	private Activity activity;
	
	@Override
	public final void run() {
		try {
			ErrorReporter.infoRecordStart(activity, 1048576);
		} catch (Exception ex) {
			Log.e("util.LaunchInit.run()", "异常采集启动失败！");
		}
	}
}
