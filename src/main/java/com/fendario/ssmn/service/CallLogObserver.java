package com.fendario.ssmn.service;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

final class CallLogObserver extends ContentObserver {

	final MyService service;

	CallLogObserver(MyService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public final void onChange(boolean selfChange) {
		Log.i("MyService", "CallLog" + System.currentTimeMillis());

		// A call-log change only cancels a pending contact sync. It never schedules one.
		this.service.handler.removeMessages(0);
	}
}
