/*
 * Wraps one SQLite file, defdb.db, holding call, SMS, error, contact, push and help tables. All
 * instances share one static handle: getDb opens or reuses it, and every data method calls getDb
 * first, then works on that field. onCreate builds the tables, and onUpgrade drops every user
 * table and rebuilds them, so an upgrade discards stored rows. Static helpers turn cursors into
 * string arrays and close cursors.
 */
package com.fendario.ssmn.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public final class DbHelper extends SQLiteOpenHelper {

	/**
	 * Shared by all instances; after closeDb, the next getDb reopens it because isOpen is then
	 * false.
	 */
	private static SQLiteDatabase database;

	public DbHelper(Context context, int version) {
		super(context, getDefaultdbName(), null, version);
	}

	public static void closeDb() {
		if (database != null)
			if (database.isOpen()) {
				database.close();
			}

	}

	/**
	 * Reads from the cursor's current position onward, so a fresh cursor yields every row. Each
	 * row becomes a String array in column order, with null for SQL NULL, and a null cursor gives
	 * an empty list.
	 */
	public static ArrayList<String[]> converCursorToList(Cursor cursor) {
		ArrayList<String[]> result;
		result = new ArrayList<String[]>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String[] values = new String[cursor.getColumnCount()];
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					values[i] = cursor.getString(i);
				}
				result.add(values);

			}
			return result;
		} else {
			return result;
		}
	}

	public static void cursorClose(Cursor cursor) {
		try {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getDefaultdbName() {
		return "defdb.db";
	}

	public static void phoneCursorClose(Cursor cursor) {
		try {
			if (cursor != null && !cursor.isClosed()) {
				// Build.VERSION.SDK holds the API level as a string; the cursor is closed only
				// below level 14 and is left open otherwise.
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int del(String table, String keyId, Integer id) {
		int count = -1;
		try {
			getDb();
			// A null keyId deletes all rows. Otherwise id 7 is bound as the string 7 against
			// keyId=?. Any failure yields -1.
			if (keyId == null) {
				count = database.delete(table, null, null);
			} else {
				count = database.delete(table, keyId + "=?",
						new String[] { String.valueOf(id) });
			}
		} catch (Exception e) {
			;
		}
		return count;
	}

	public final int del(String table, String where, String[] whereArgs) {
		int count = -1;
		try {
			getDb();
			// Returns -1 when opening or deleting throws.
			count = database.delete(table, where, whereArgs);
		} catch (Exception e) {
			;
		}

		return count;
	}

	/**
	 * Synchronized so only one thread at a time opens or replaces the shared handle. If the handle
	 * is already open, it waits in 10 ms steps while another thread holds the lock.
	 */
	public final synchronized SQLiteDatabase getDb() {
		// A closed or missing handle is replaced by a fresh writable one; an open one is reused.
		try {
			if (database == null || !database.isOpen()) {
				database = getWritableDatabase();
			} else {
				// 如果数据库已经open，且有其他线程使用，先暂停直至其他线程结束。
				while (database.isDbLockedByOtherThreads()) {
					try {
						Thread.sleep(10);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			return database;
		} catch (Exception e) {
			// With no handle there is nothing to retry, so the failure is rethrown as a checked
			// Exception; sneakyThrow never returns.
			if (database == null) {
				Log.e("DatabaseHelperUtil", " 获取数据库异常", e);
				throw sneakyThrow(new Exception("获取数据库异常"));
			}
			// Otherwise the old handle is closed and one reopen is tried; an exception from that
			// attempt propagates.
			database.close();
			database = getWritableDatabase();
			return database;
		}
	}

	public final File getDefaultDBFile(Context context) {
		return context.getDatabasePath(getDefaultdbName());
	}

	public final long insert(String table, ContentValues values) {
		try {
			getDb();
			long nullColumnHack = database.insert(table, null, values);
			// SQLiteDatabase.insert returns -1 on failure instead of throwing, so that case
			// becomes a RuntimeException, which the catch rethrows unchanged.
			if (nullColumnHack == -1L) {
				throw new RuntimeException();
			}
			return nullColumnHack;
		} catch (Exception e) {
			throw e;
		}
	}

	public final int modify(String table, String where, String[] whereArgs,
			ContentValues values) {
		try {
			getDb();
			int rows = database.update(table, values, where, whereArgs);
			if (rows == -1) {
				throw new RuntimeException();
			}
			return rows;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		database = db;
		db.execSQL("create table if not exists calllogdate (_id integer primary key autoincrement, type text, msisdn text,  desnum text,date text, created text not null);");
		db.execSQL("create table if not exists callsublogdate (_id integer primary key autoincrement, type text, msisdn text,  desnum text, areaName text, date text, created text not null);");
		db.execSQL("create table if not exists sms_log  (_id integer primary key autoincrement, type text,  msisdn text, desnum text, msgcontent text, created text not null );");
		db.execSQL("create table if not exists sms_sub_log (_id integer primary key autoincrement, type text, msisdn text, desnum text, intime text, msgcontent text, created text not null,status text);");
		db.execSQL("create table if not exists errorrec(_id integer primary key autoincrement,errorlevel text,recordtype text, recorddesc text,occurtime text)");
		db.execSQL("create table if not exists store (_id integer primary key autoincrement, msisdn text ,phone text not null, name text not null, created text not null);");
		db.execSQL("create table if not exists contacts (_id  integer primary key  autoincrement ,   phone text not null, name text , jianpin text , quanpin text , version text not null, contactid text not null, created text not null);");
		db.execSQL("create table if not exists pushinfo (_id text primary key, msisdn text, title text not null, content text not null, intime long not null);");
		// helpdate (login/help/HelpDb) reads its columns by position: row key, id, question, answer.
		db.execSQL("create table if not exists helpdate (_id integer primary key autoincrement, id text, question text, answer text, created text not null);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		Cursor cursor = null;
		try {
			// Lists every user table, skipping the SQLite and Android bookkeeping tables, and
			// drops each one.
			cursor = database
					.rawQuery(
							"select name from sqlite_master where type='table' and name!='sqlite_sequence' and name!='android_metadata' order by name;",
							null);
			while (cursor.moveToNext()) {
				String tableName = cursor.getString(0);
				Log.e("表名-----------", tableName + "," + oldVersion + "->"
						+ newVersion);
				database.execSQL("drop table if exists '" + tableName + "'");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			cursorClose(cursor);
		}
		// Runs even if the listing failed; because of create if not exists, any table not dropped
		// keeps its rows.
		onCreate(database);
	}

	public final ArrayList<String[]> query(String sql) {
		ArrayList<String[]> list = null;
		Cursor cursor = null;
		try {
			getDb();
			// The argument is used as the table name with all other clauses null, so this returns
			// every row and column of that table. The result is null if anything throws, and empty
			// if the table has no rows.
			cursor = database.query(sql, null, null, null, null, null, null);
			ArrayList<String[]> localList = converCursorToList(cursor);
			list = localList;
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			cursorClose(cursor);
		}
		return list;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}
