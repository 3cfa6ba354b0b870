package com.fendario.ssmn.service;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

final class ContactsObserver extends ContentObserver {

	final MyService service;

	ContactsObserver(MyService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public final void onChange(boolean selfChange) {
		Log.i("MyService", "Catact" + System.currentTimeMillis());

		// Each change cancels the pending sync and reschedules it one second later, so a burst of
		// edits triggers a single sync.
		this.service.handler.removeMessages(0);
		this.service.handler.sendEmptyMessageDelayed(0, 1000L);
	}
}
