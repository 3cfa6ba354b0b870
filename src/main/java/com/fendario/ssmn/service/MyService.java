package com.fendario.ssmn.service;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.ScheduleTaskThread;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.service.db.PushInfoStore;
import com.fendario.ssmn.util.DbHelper;

/**
 * loginModel and mainTabActivity must be assigned before the service starts, because onStart
 * passes them to ScheduleTaskThread.
 */
public class MyService extends Service {
	public static LoginModel loginModel;

	Handler handler = null;
	public static ScheduleTaskThread syncThread;

	public static MainTabActivity mainTabActivity;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
		// syncThread is only assigned in onStart, so this relies on onStart having run.
		syncThread.stopThread();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// Each onStart creates a new handler, registers both observers again and replaces the
		// static syncThread, after stopping the one it replaces.
		handler = new ServiceHandler(MyService.this);

		// The call log is watched on its exact URI only. Contacts also notify for descendant URIs.
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
				false, callLogObserver);

		getContentResolver().registerContentObserver(
				ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);

		PushInfoStore pushInfoStore = new PushInfoStore(MyService.this);
		if (syncThread != null) {
			syncThread.stopThread();
		}
		syncThread = new ScheduleTaskThread(mainTabActivity,
				pushInfoStore,loginModel);
		syncThread.startThread();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// super.onStartCommand calls onStart, where all setup happens. The flags argument is
		// replaced with START_STICKY.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	/**
	 * These initialisers run before onStart assigns handler. The observers only read
	 * service.handler when a change arrives.
	 */
	private ContentObserver callLogObserver = new CallLogObserver(
			MyService.this, new Handler());

	public ContentObserver contactsObserver = new ContactsObserver(
			MyService.this, new Handler());

}
