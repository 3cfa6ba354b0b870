/*
 * Timer task that calls CallFunc.timeListener on each tick, running on the Timer's own thread.
 */
package com.fendario.ssmn.calllog;

import java.util.TimerTask;

final class TimeTickTask extends TimerTask {

	@Override
	public final void run() {
		CallFunc.timeListener();
	}
}
