package com.fendario.ssmn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.icu.text.Transliterator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.fendario.ssmn.service.MyService;
import com.caltario.file.SharedPreferencesUtil;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.unionpay.UPPayAssistEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * The app's start here: Robolectric plays Android. `mvn -q test-compile exec:java` starts the
 * backend stand-in, launches the launcher activity as Android does and reads typed commands (see
 * README). It follows the activities the app starts (tab children included) and plays the phone's
 * part where the app hands work to it. The tests drive the app through the same moves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
	/** One activity the app started, with whom to give its result to. */
	static final class Screen {
		ActivityController<? extends Activity> controller;
		Activity requester;
		int requestCode = -1;
		boolean stopped;
	}

	/**
	 * The phone's own stores (address book, call log, SMS, SIM card), one SQLite database that
	 * answers the app's queries as the system's providers do. They start empty; typed commands and
	 * the tests add to them.
	 */
	public static class PhoneStore extends ContentProvider {
		static SQLiteDatabase db;

		static synchronized SQLiteDatabase db() {
			if (db == null) {
				db = SQLiteDatabase.create(null);
				for (String sql : new String[] {
						"CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
								+ " has_phone_number INTEGER DEFAULT 0, sort_key TEXT, sort_key_alt TEXT,"
								+ " version INTEGER DEFAULT 1, starred INTEGER DEFAULT 0, photo_id INTEGER, lookup TEXT)",
						"CREATE VIEW raw_contacts AS SELECT _id, _id AS contact_id, version, display_name FROM contacts",
						"CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, data1 TEXT,"
								+ " data2 INTEGER DEFAULT 2)",
						"CREATE VIEW phones AS SELECT data._id AS _id, contact_id, contact_id AS raw_contact_id, data1,"
								+ " data2, display_name, sort_key, sort_key_alt, has_phone_number FROM data"
								+ " JOIN contacts ON data.contact_id = contacts._id",
						"CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER DEFAULT 1,"
								+ " address TEXT, person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0,"
								+ " read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0, status INTEGER DEFAULT -1,"
								+ " type INTEGER, body TEXT, service_center TEXT, protocol INTEGER DEFAULT 0)",
						"CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
								+ " duration INTEGER DEFAULT 0, type INTEGER, name TEXT, new INTEGER DEFAULT 1)",
						"CREATE TABLE adn (name TEXT, number TEXT, emails TEXT, _id INTEGER PRIMARY KEY AUTOINCREMENT)" }) {
					db.execSQL(sql);
				}
			}
			return db;
		}

		/** The table a content URI names, and the rows of it that the URI stands for. */
		static String[] target(Uri uri) {
			List<String> path = uri.getPathSegments();
			String first = path.isEmpty() ? "" : path.get(0);
			String last = path.isEmpty() ? "" : path.get(path.size() - 1);
			String rows = last.matches("\\d+") ? "_id = " + last : null;
			if ("sms".equals(uri.getAuthority())) {
				int type = Arrays.asList("", "inbox", "sent", "draft", "outbox").indexOf(first);
				return new String[] { "sms", rows != null ? rows : type > 0 ? "type = " + type : null };
			}
			if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
				return new String[] { "calls", rows };
			}
			if ("icc".equals(uri.getAuthority())) {
				return new String[] { "adn", rows };
			}
			String table = "data".equals(first) ? (path.size() > 1 && "phones".equals(path.get(1)) ? "phones" : "data")
					: "raw_contacts".equals(first) ? "raw_contacts" : "contacts";
			return new String[] { table, rows };
		}

		static String where(String rows, String selection) {
			if (rows == null) {
				return selection;
			}
			return selection == null || selection.trim().isEmpty() ? rows : rows + " AND (" + selection + ")";
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			String[] t = target(uri);
			// The SIM card's provider gives its own columns, whatever is asked for.
			Cursor c = db().query(t[0], t[0].equals("adn") ? null : projection, where(t[1], selection), args, null,
					null, sort);
			c.setNotificationUri(getContext().getContentResolver(), uri);
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			long id = db().insert(target(uri)[0], null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(uri, id);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			String[] t = target(uri);
			int n = db().delete(t[0], where(t[1], selection), args);
			getContext().getContentResolver().notifyChange(uri, null);
			return n;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			String[] t = target(uri);
			int n = db().update(t[0], values, where(t[1], selection), args);
			getContext().getContentResolver().notifyChange(uri, null);
			return n;
		}
	}

	static final List<Screen> stack = new ArrayList<Screen>();
	static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	static final String NO_ACTIVITY = "the app has no activity left (`launch` taps its icon again)";
	static Application booted;
	static String pickedContact;
	/** This phone's own number (its SIM's): texts the service sends to it land in its inbox. */
	public static String phoneNumber;
	static final Transliterator PINYIN = Transliterator.getInstance("Han-Latin; Latin-ASCII");
	static String lastToast;
	static int toastsSeen;
	static final Map<Thread, Long> threadsSeen = new java.util.WeakHashMap<Thread, Long>();
	/** Whether the user takes (or picks) a photo in the camera or gallery next; false: backs out once. */
	public static boolean photoTaken = true;
	/** What the UnionPay plug-in answers next: unpaid, unless a test sets another answer. */
	public static String unionPayResult = "cancel";
	/** The intents the app handed to other apps (a call, a new contact ...), in order. */
	public static final List<Intent> handedOut = new ArrayList<Intent>();

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(AppDriver.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		launch();
		System.out.println(screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.println("commands: show | click <id|text> | long <id|text> | type <id> <text> | pick <row> [list id]"
				+ " | longpick <row> [list id] | dialog <button text|ok|cancel|neutral|row> | back | wait [s] | launch | open <Activity> [key=value ...]"
				+ " | contact <name> <number> | pickcontact <name> | sms <from> <text> | phone <number> | notification <n|text>"
				+ " | push [key=value ...] | cell <lac> | poll | shot <file.png> | quit");
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.equals("quit") || line.equals("exit")) {
				break;
			}
			try {
				command(line);
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			System.out.println(screen());
		}
		System.exit(0);
	}

	// ---------------------------------------------------------------- moves

	/**
	 * Taps the app's icon: the launcher activity starts, as Android starts it. The first launch in
	 * a run (each test is a new run) starts the phone: the backend stand-in with the data file's
	 * state, the permissions the app was granted and the phone's empty stores. A later launch keeps
	 * the app's data and the phone's, as a phone does.
	 */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (app != booted) {
			boot(app);
		}
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
		settle();
		return current();
	}

	private static void boot(Application app) throws Exception {
		// What the last run left behind ends with it: its services stop (and their threads).
		stack.clear();
		for (ServiceController<? extends Service> service : services.values()) {
			try {
				service.destroy();
			} catch (RuntimeException e) {
				System.out.println("[device] " + e);
			}
		}
		services.clear();
		booted = app;
		BackendServer.start().reset();
		lastToast = null;
		toastsSeen = 0;
		ShadowToast.reset();
		// The device granted what the manifest asks for when the app was installed.
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
		// The phone has an SD card, and its own address book, call log, SIM card and SMS store (empty).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (PhoneStore.db != null) {
			PhoneStore.db.close();
			PhoneStore.db = null;
		}
		pickedContact = null;
		phoneNumber = null;
		handedOut.clear();
		cell(0);
		for (String authority : new String[] { ContactsContract.AUTHORITY, CallLog.AUTHORITY, "sms", "icc" }) {
			Robolectric.setupContentProvider(PhoneStore.class, authority);
		}
		// Alipay's secure-pay service is installed (its pay screen is AlipayClient's stand-in).
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.alipay.android.app";
		shadowOf(app.getPackageManager()).installPackage(alipay);
	}

	/**
	 * Starts one of the app's screens as Android's activity manager starts it for an intent naming
	 * it (a screen that nothing in the app opens), with string extras given as key=value.
	 */
	@SuppressWarnings("unchecked")
	public static Activity openActivity(String name, String... extras) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A tab of the main screen that nothing selects is selected there, as the main screen
		// selects its other tabs: its child starts from the tab's own intent.
		if (!stack.isEmpty() && topActivity() instanceof TabActivity) {
			TabHost host = ((TabActivity) topActivity()).getTabHost();
			for (TabHost.TabSpec spec : (List<TabHost.TabSpec>) ReflectionHelpers.getField(host, "mTabSpecs")) {
				Object content = ReflectionHelpers.getField(spec, "mContentStrategy");
				Intent intent = content.getClass().getSimpleName().equals("IntentContentStrategy")
						? (Intent) ReflectionHelpers.getField(content, "mIntent") : null;
				if (intent != null && intent.getComponent().getClassName().endsWith("." + name)) {
					for (String extra : extras) {
						putExtra(intent, extra);
					}
					host.setCurrentTabByTag(spec.getTag());
					settle();
					return current();
				}
			}
		}
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
		for (android.content.pm.ActivityInfo activity : info.activities) {
			if (activity.name.equals(name) || activity.name.endsWith("." + name)) {
				Intent intent = new Intent().setClassName(app, activity.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				for (String extra : extras) {
					putExtra(intent, extra);
				}
				open(intent, null, -1);
				settle();
				return current();
			}
		}
		throw new IllegalArgumentException("the app has no screen " + name);
	}

	/** An extra given as key=value: true or false is a boolean (as the activity manager's --ez gives), else a string. */
	private static void putExtra(Intent intent, String extra) {
		int eq = extra.indexOf('=');
		String value = extra.substring(eq + 1);
		if (value.equals("true") || value.equals("false")) {
			intent.putExtra(extra.substring(0, eq), Boolean.parseBoolean(value));
		} else {
			intent.putExtra(extra.substring(0, eq), value);
		}
	}

	/** A contact in the phone's address book, with one number; its sort key is its name's pinyin. */
	public static long addContact(String name, String number) {
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			String c = name.substring(i, i + 1);
			String latin = PINYIN.transliterate(c);
			key.append(key.length() > 0 ? " " : "").append(latin.equals(c) ? c : latin.toUpperCase() + " " + c);
		}
		ContentValues contact = new ContentValues();
		contact.put("display_name", name);
		contact.put("has_phone_number", 1);
		contact.put("sort_key", key.toString());
		contact.put("sort_key_alt", key.toString());
		long id = PhoneStore.db().insert("contacts", null, contact);
		ContentValues phone = new ContentValues();
		phone.put("contact_id", id);
		phone.put("data1", number);
		PhoneStore.db().insert("data", null, phone);
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		System.out.println("[device] address book: " + name + " " + number);
		return id;
	}

	/** The contact the phone's contact picker answers with next (none: the user backs out). */
	public static void pickContact(String name) {
		pickedContact = name;
	}

	/** The phone camps on a GSM cell with this location area code (0: no cell, as after boot). */
	public static void cell(int lac) {
		GsmCellLocation location = null;
		if (lac > 0) {
			location = new GsmCellLocation();
			location.setLacAndCid(lac, 1);
		}
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCellLocation(location);
	}

	/** Time passes until the background poll's next round, and the round runs (as after `wait 30`). */
	public static void poll() throws Exception {
		Thread poller = MyService.syncThread == null ? null : (Thread) ReflectionHelpers.getField(MyService.syncThread, "thread");
		if (poller == null) {
			throw new IllegalStateException("the background poll is not running");
		}
		for (int i = 0; i < 100 && poller.getState() != Thread.State.TIMED_WAITING; i++) {
			settle();
		}
		poller.interrupt();
		Thread.sleep(200);
		settle();
	}

	/** A text arrives: it lands in the phone's SMS inbox. */
	public static void receiveSms(String from, String text) {
		ContentValues sms = new ContentValues();
		sms.put("address", from);
		sms.put("date", System.currentTimeMillis());
		sms.put("type", 1);
		sms.put("body", text);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		System.out.println("[device] SMS from " + from + ": " + text);
	}

	/** The phone's notification shade: the notifications the app posted, newest last. */
	public static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Application.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	/** The user taps a notification in the shade, by its number there or a text it shows. */
	public static void tapNotification(String which) throws Exception {
		List<Notification> shade = notifications();
		for (int i = 0; i < shade.size(); i++) {
			Notification n = shade.get(i);
			if (which.equals(String.valueOf(i)) || describe(n).contains(which)) {
				System.out.println("[device] notification tapped: " + describe(n));
				n.contentIntent.send();
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("no notification is " + which);
	}

	private static String describe(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/**
	 * The user taps a notification that Baidu's push service showed for the app, with this custom
	 * content (key=value, e.g. tab=5): the service delivers the click to the app.
	 */
	public static void push(String... content) throws Exception {
		Bundle extras = new Bundle();
		for (String pair : content) {
			int eq = pair.indexOf('=');
			extras.putString(pair.substring(0, eq), pair.substring(eq + 1));
		}
		System.out.println("[device] push notification tapped: " + extras);
		PushManager.clickNotification(RuntimeEnvironment.getApplication(), extras);
		settle();
	}

	/**
	 * From a first start to the main screen, logged in with the code the service sent (the tests'
	 * shared way in); the service's settings given as key, value pairs are set first.
	 */
	public static void logIn(String msisdn, Object... settings) throws Exception {
		toNumberEntry(settings);
		type("et_msisdn", msisdn);
		click("btn_next");
		type("txtPassword", BackendServer.start().lastCode(msisdn));
		click("btnLogin");
	}

	/** From a first start to the number entry; the service's settings given as key, value pairs are set first. */
	public static void toNumberEntry(Object... settings) throws Exception {
		launch();
		for (int i = 0; i < settings.length; i += 2) {
			BackendServer.start().set((String) settings[i], settings[i + 1]);
		}
		if (current() instanceof NewbieHelpActivity) {
			click("btn_comein");
		}
		click("radio_button1");
	}

	/** From a first start, a number that is no subscriber reaches the apply choices (after its confirm dialog). */
	public static void toApplyChoices(String msisdn, Object... settings) throws Exception {
		toNumberEntry(settings);
		type("et_msisdn", msisdn);
		click("btn_next");
		if (dialog() != null) {
			dialog("ok");
		}
	}

	/** The text the view with this id shows. */
	public static String text(String id) {
		return ((TextView) find(id)).getText().toString();
	}

	/** The login the app saved (null when logged out). */
	public static LoginModel savedLogin() throws Exception {
		return (LoginModel) SharedPreferencesUtil.LoadData(RuntimeEnvironment.getApplication(), "loginModel");
	}

	public static void command(String line) throws Exception {
		String[] w = line.split("\\s+", 3);
		String verb = w[0];
		if (verb.isEmpty() || verb.equals("show")) {
			return;
		} else if (verb.equals("click")) {
			click(line.substring(6).trim());
		} else if (verb.equals("long")) {
			// A long press that the app does not consume ends as a tap when the finger lifts.
			View v = find(line.substring(5).trim());
			if (!v.performLongClick()) {
				v.performClick();
			}
			settle();
		} else if (verb.equals("type")) {
			type(w[1], w.length > 2 ? w[2] : "");
			settle();
		} else if (verb.equals("pick") || verb.equals("longpick")) {
			pick(Integer.parseInt(w[1]), w.length > 2 ? w[2] : null, verb.equals("longpick"));
		} else if (verb.equals("dialog")) {
			dialog(line.substring(7).trim());
		} else if (verb.equals("back")) {
			back();
		} else if (verb.equals("wait")) {
			long until = System.currentTimeMillis() + 1000L * (w.length > 1 ? Integer.parseInt(w[1]) : 2);
			do {
				settle();
			} while (System.currentTimeMillis() < until);
		} else if (verb.equals("launch")) {
			launch();
		} else if (verb.equals("open")) {
			String[] args = line.substring(5).trim().split("\\s+");
			openActivity(args[0], Arrays.copyOfRange(args, 1, args.length));
		} else if (verb.equals("contact") && w.length > 2) {
			addContact(w[1], w[2]);
			settle();
		} else if (verb.equals("pickcontact")) {
			pickContact(w.length > 1 ? w[1] : null);
		} else if (verb.equals("sms") && w.length > 2) {
			receiveSms(w[1], w[2]);
			settle();
		} else if (verb.equals("phone") && w.length > 1) {
			phoneNumber = w[1];
		} else if (verb.equals("notification") && w.length > 1) {
			tapNotification(line.substring(13).trim());
		} else if (verb.equals("push")) {
			String[] args = line.substring(4).trim().split("\\s+");
			push(args[0].isEmpty() ? new String[0] : args);
		} else if (verb.equals("cell")) {
			cell(Integer.parseInt(w[1]));
			settle();
		} else if (verb.equals("poll")) {
			poll();
		} else if (verb.equals("shot")) {
			shot(w[1]);
			System.out.println("saved " + w[1]);
		} else {
			System.out.println("? unknown command: " + verb);
		}
	}

	public static void click(String target) throws Exception {
		View v = tappable(top(), target);
		v = v != null ? v : find(target);
		if (v instanceof EditText) {
			// A tap on a text field: the finger goes down and up on it, as its touch listeners see.
			long now = SystemClock.uptimeMillis();
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
			}
		} else if (!v.performClick() && v.getParent() instanceof View) {
			((View) v.getParent()).performClick();
		}
		settle();
	}

	/** The view showing this text that takes a tap (a text may show twice: as a title and as a row). */
	private static View tappable(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)
				&& (v.isClickable() || v.getParent() instanceof View && ((View) v.getParent()).isClickable())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = tappable(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	public static void type(String id, String text) throws Exception {
		((EditText) find(id)).setText(text);
		// The number the user types in as their own is this phone's number (its SIM's).
		if (id.equals("et_msisdn")) {
			phoneNumber = text;
		}
	}

	public static void pick(int row, String listId, boolean longClick) throws Exception {
		AbsListView list = (AbsListView) (listId != null ? find(listId) : firstOf(top(), AbsListView.class));
		Adapter adapter = list.getAdapter();
		View item = list.getChildAt(row - list.getFirstVisiblePosition());
		if (longClick) {
			item.performLongClick();
		} else {
			list.performItemClick(item, row, adapter.getItemId(row));
		}
		settle();
	}

	public static void dialog(String button) throws Exception {
		Dialog d = dialog();
		if (d == null) {
			throw new IllegalStateException("no dialog is open");
		}
		if (d instanceof AlertDialog) {
			AlertDialog a = (AlertDialog) d;
			if (button.matches("\\d+") && a.getListView() != null) {
				a.getListView().performItemClick(null, Integer.parseInt(button), 0);
				settle();
				return;
			}
			int which = button.equals("ok") || button.equals("positive") ? DialogInterface.BUTTON_POSITIVE
					: button.equals("cancel") || button.equals("negative") ? DialogInterface.BUTTON_NEGATIVE
					: button.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : 0;
			for (int b : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
					DialogInterface.BUTTON_NEUTRAL }) {
				View v = a.getButton(b);
				if (v != null && v.isShown() && (b == which || ((TextView) v).getText().toString().equals(button))) {
					v.performClick();
					settle();
					return;
				}
			}
		}
		click(button);
	}

	public static void back() throws Exception {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else {
			Activity a = current();
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	public static void shot(String file) throws Exception {
		View decor = topActivity().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// State animations (a radio button being checked) show their end, as on a settled screen.
		decor.jumpDrawablesToCurrentState();
		decor.draw(canvas);
		Dialog d = dialog();
		if (d != null) {
			View window = d.getWindow().getDecorView();
			canvas.drawColor(Color.argb(100, 0, 0, 0));
			canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
			window.jumpDrawablesToCurrentState();
			window.draw(canvas);
		}
		FileOutputStream out = new FileOutputStream(file);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	// ---------------------------------------------------------------- the device's part

	/**
	 * Runs what the app posted to the main thread, lets time pass as on a phone, starts the
	 * activities the app asked for, closes those it finished and answers what it handed to the
	 * phone, until all is quiet.
	 */
	public static void settle() throws Exception {
		int quiet = 0;
		for (int i = 0; i < 300 && quiet < 5; i++) {
			boolean changed = step();
			quiet = changed || appWorking() ? 0 : quiet + 1;
			if (!changed) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			}
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			lastToast = ShadowToast.getTextOfLatestToast();
		}
	}

	/**
	 * Whether one of the app's own worker threads is still at work: running, or pausing briefly
	 * (some wait a second before their request). A thread that has slept on for long, such as the
	 * background poll between rounds, counts as idle.
	 */
	private static boolean appWorking() {
		long now = System.currentTimeMillis();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().matches("Thread-\\d+")) {
				Long since = threadsSeen.get(t);
				if (since == null) {
					threadsSeen.put(t, since = now);
				}
				Thread.State state = t.getState();
				if (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED
						|| (state == Thread.State.TIMED_WAITING && now - since < 3000)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean step() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = false;
		Application app = RuntimeEnvironment.getApplication();
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			ShadowActivity.IntentForResult forResult = shadowOf(app).peekNextStartedActivityForResult();
			int requestCode = -1;
			if (forResult != null && forResult.intent == next) {
				shadowOf(app).getNextStartedActivityForResult();
				requestCode = forResult.requestCode;
			}
			open(next, stack.isEmpty() ? null : current(), requestCode);
			changed = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (s.controller.get().isFinishing()) {
				close(s);
				changed = true;
			}
		}
		if (!stack.isEmpty() && stack.get(stack.size() - 1).stopped) {
			Screen s = stack.get(stack.size() - 1);
			s.stopped = false;
			s.controller.restart().resume();
			changed = true;
		}
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			String name = started.getComponent().getClassName();
			ServiceController<? extends Service> service = services.get(name);
			if (service == null) {
				service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
				services.put(name, service);
			}
			service.withIntent(started).startCommand(0, services.size());
			changed = true;
		}
		for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null;) {
			ServiceController<? extends Service> service = services.remove(stopped.getComponent().getClassName());
			if (service != null) {
				service.destroy();
			}
			changed = true;
		}
		changed |= sms();
		return changed;
	}

	private static void open(Intent intent, Activity requester, int requestCode) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName c = intent.getComponent();
		if (c == null || !c.getPackageName().equals(app.getPackageName())) {
			System.out.println("[device] " + intent + (intent.getData() != null ? " data " + intent.getDataString() : "")
					+ (intent.getExtras() != null ? " extras " + intent.getExtras() : ""));
			handedOut.add(intent);
			if ("application/vnd.android.package-archive".equals(intent.getType())) {
				System.out.println("[device] package installer: " + intent.getData().getPath());
			}
			if (requester != null && requestCode >= 0) {
				if (c != null && c.getPackageName().equals(UPPayAssistEx.PLUGIN_PACKAGE)) {
					// The UnionPay plug-in's pay screen answers; unpaid unless a test said otherwise.
					Intent data = new Intent().putExtra("pay_result", unionPayResult);
					System.out.println("[device] UnionPay plug-in: pay_result=" + unionPayResult);
					unionPayResult = "cancel";
					shadowOf(requester).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
				} else if (Intent.ACTION_PICK.equals(intent.getAction()) && intent.getData() != null
						&& ContactsContract.AUTHORITY.equals(intent.getData().getAuthority()) && pickedContact != null) {
					// The phone's contact picker: the user picks the contact named by pickContact.
					Cursor picked = PhoneStore.db().query("contacts", new String[] { "_id" }, "display_name = ?",
							new String[] { pickedContact }, null, null, null);
					Intent data = null;
					if (picked.moveToFirst()) {
						data = new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
								picked.getLong(0)));
					}
					picked.close();
					System.out.println("[device] contact picker: " + (data != null ? pickedContact : "no such contact"));
					pickedContact = null;
					shadowOf(requester).callOnActivityResult(requestCode,
							data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
				} else if (photoTaken && (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())
						|| Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && String.valueOf(intent.getType()).startsWith("image/"))) {
					// The phone's camera (into the file the app named) or its gallery: the user takes
					// or picks a photo, a small picture the phone writes to its storage.
					Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
					File file = output != null ? new File(output.getPath()) : new File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
					file.getParentFile().mkdirs();
					Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
					new Canvas(photo).drawColor(Color.rgb(120, 170, 220));
					FileOutputStream out = new FileOutputStream(file);
					photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					System.out.println("[device] " + (output != null ? "camera" : "gallery") + ": photo " + file);
					shadowOf(requester).callOnActivityResult(requestCode, Activity.RESULT_OK,
							output != null ? null : new Intent().setData(Uri.fromFile(file)));
				} else {
					photoTaken = true;
					shadowOf(requester).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
				}
			}
			return;
		}
		Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			while (!stack.isEmpty()) {
				close(stack.get(stack.size() - 1));
			}
		} else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).controller.get().getClass() == cls) {
					while (stack.size() > i) {
						close(stack.get(stack.size() - 1));
					}
					break;
				}
			}
		}
		if (!stack.isEmpty()) {
			Screen below = stack.get(stack.size() - 1);
			if (!below.stopped && !below.controller.get().isFinishing()) {
				below.controller.pause().stop();
				below.stopped = true;
			}
		}
		Screen s = new Screen();
		s.requester = requester;
		s.requestCode = requestCode;
		stack.add(s);
		s.controller = Robolectric.buildActivity(cls, intent).setup();
	}

	private static void close(Screen s) {
		stack.remove(s);
		Activity a = s.controller.get();
		if (!s.stopped) {
			s.controller.pause().stop();
		}
		s.controller.destroy();
		if (s.requester != null && s.requestCode >= 0) {
			ShadowActivity shadow = shadowOf(a);
			shadowOf(s.requester).callOnActivityResult(s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
		}
	}

	/**
	 * A text the app sent goes out: one to the service's numbers reaches the backend stand-in, and
	 * the phone reports it sent. A text the service sent to this phone lands in its inbox.
	 */
	private static boolean sms() throws Exception {
		boolean changed = false;
		for (String[] text : BackendServer.start().takeSms()) {
			if (text[1].equals(phoneNumber)) {
				receiveSms(text[0], text[2]);
				changed = true;
			}
		}
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams text = sms.getLastSentTextMessageParams();
		if (text != null) {
			sms.clearLastSentTextMessageParams();
			System.out.println("[device] SMS to " + text.getDestinationAddress() + ": " + text.getText());
			BackendServer.start().smsFromPhone(phoneNumber, text.getDestinationAddress(), text.getText());
			sent(text.getSentIntent());
			return true;
		}
		ShadowSmsManager.TextMultipartParams parts = sms.getLastSentMultipartTextMessageParams();
		if (parts != null) {
			sms.clearLastSentMultipartTextMessageParams();
			System.out.println("[device] SMS to " + parts.getDestinationAddress() + ": " + parts.getParts());
			BackendServer.start().smsFromPhone(phoneNumber, parts.getDestinationAddress(), String.join("", parts.getParts()));
			if (parts.getSentIntents() != null) {
				for (PendingIntent p : parts.getSentIntents()) {
					sent(p);
				}
			}
			return true;
		}
		return changed;
	}

	private static void sent(PendingIntent sentIntent) {
		if (sentIntent != null) {
			Intent intent = shadowOf(sentIntent).getSavedIntent();
			RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null, null, null, Activity.RESULT_OK, null, null);
		}
	}

	// ---------------------------------------------------------------- what is on the screen

	static Activity topActivity() {
		if (stack.isEmpty()) {
			throw new IllegalStateException(NO_ACTIVITY);
		}
		return stack.get(stack.size() - 1).controller.get();
	}

	/** The activity the user sees: the top one, or the tab child it shows. */
	public static Activity current() {
		Activity a = topActivity();
		while (a instanceof ActivityGroup) {
			Activity child = ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity();
			if (child == null) {
				break;
			}
			a = child;
		}
		return a;
	}

	public static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			// A dialog of an activity that another one covers stays behind it.
			Context owner = shown.get(i).getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			while (owner instanceof Activity && ((Activity) owner).getParent() != null) {
				owner = ((Activity) owner).getParent();
			}
			if (shown.get(i).isShowing() && (!(owner instanceof Activity) || stack.isEmpty() || owner == topActivity())) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The window the user works in: an open dialog, else the top activity's window. */
	static View top() {
		Dialog d = dialog();
		if (d != null) {
			return d.getWindow().getDecorView();
		}
		return topActivity().getWindow().getDecorView();
	}

	public static View find(String target) {
		View root = top();
		View found = findIn(root, target, true);
		if (found == null) {
			found = findIn(root, target, false);
		}
		if (found == null) {
			throw new IllegalArgumentException("nothing on the screen is " + target);
		}
		return found;
	}

	private static View findIn(View v, String target, boolean exact) {
		if (!v.isShown()) {
			return null;
		}
		if (target.equals(idName(v))) {
			return v;
		}
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString().trim();
			if (exact ? text.equals(target) : !text.isEmpty() && text.contains(target)) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findIn(g.getChildAt(i), target, exact);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static <T extends View> T firstOf(View v, Class<T> type) {
		if (type.isInstance(v) && v.isShown()) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T f = firstOf(((ViewGroup) v).getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static String idName(View v) {
		if (v.getId() == View.NO_ID || v.getId() == 0) {
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return null;
		}
	}

	/** What the user sees, as text: the screen, its views and lists, an open dialog, the last toast. */
	public static String screen() {
		if (stack.isEmpty()) {
			return "== " + NO_ACTIVITY + "\n";
		}
		StringBuilder sb = new StringBuilder("== ");
		Activity a = topActivity();
		sb.append(a.getClass().getSimpleName());
		if (current() != a) {
			sb.append(" > ").append(current().getClass().getSimpleName());
		}
		sb.append('\n');
		describe(a.getWindow().getDecorView(), sb);
		Dialog d = dialog();
		if (d != null) {
			sb.append("-- dialog\n");
			describe(d.getWindow().getDecorView(), sb);
		}
		List<Notification> shade = notifications();
		for (int i = 0; i < shade.size(); i++) {
			sb.append("-- notification ").append(i).append(": ").append(describe(shade.get(i))).append('\n');
		}
		if (lastToast != null) {
			sb.append("-- toast: ").append(lastToast).append('\n');
			lastToast = null;
		}
		return sb.toString();
	}

	private static void describe(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		String id = idName(v);
		if (v instanceof AbsListView) {
			AbsListView list = (AbsListView) v;
			int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
			sb.append("  list").append(id == null ? "" : " [" + id + "]").append(": ").append(count).append(" rows\n");
			for (int i = 0; i < list.getChildCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getChildAt(i), row);
				sb.append("    ").append(list.getFirstVisiblePosition() + i).append(":").append(row).append('\n');
			}
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().toString().replace('\n', ' ');
			sb.append("  ").append(id == null ? "" : "[" + id + "] ").append(v.getClass().getSimpleName());
			if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) {
				sb.append('*');
			}
			sb.append(" \"").append(text).append('"');
			if (v instanceof EditText && t.getHint() != null && text.isEmpty()) {
				sb.append(" hint \"").append(t.getHint()).append('"');
			}
			if (!v.isEnabled()) {
				sb.append(" (disabled)");
			}
			sb.append('\n');
		} else if (id != null && (v.isClickable() || v instanceof ImageView) && !id.startsWith("tab")) {
			sb.append("  [").append(id).append("] ").append(v.getClass().getSimpleName()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static void texts(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
