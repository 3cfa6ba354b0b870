/*
 * Reads and writes the store table. It inserts a saved number for a login msisdn, stamped with the
 * current local time, and reads rows for that msisdn either newest first or filtered by phone.
 * Each method reaches the database through the inherited dbHelper and closes any cursor in
 * finally. A failure is printed; the queries then return null and save does nothing.
 */
package com.fendario.ssmn.store.dao;

import android.content.Context;
import android.database.Cursor;

import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.util.DbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ContactsStore extends DbBase {
	public ContactsStore(final Context context) {
		super(context);
	}

	/**
	 * 获取系统当前时间
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public final String createdTime() {
		// Formatted in the device's default time zone and locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
	}

	public final ArrayList<String[]> query(final String msisdn){
		ArrayList<String[]> list = null;
		Cursor cursor = null;
		try {
			// "limit 0,100" skips no rows and returns at most 100. Ordering by the created text
			// gives time order because yyyy-MM-dd HH:mm:ss sorts lexically, so "2020-01-02
			// 00:00:00" comes after "2020-01-01 23:59:59".
			cursor = dbHelper.getDb().rawQuery(
					"SELECT * FROM store where msisdn = ? order by created desc limit 0,100", 
					new String[]{String.valueOf(msisdn)});
			list = DbHelper.converCursorToList(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}
		return list;
	}

	public final ArrayList<String[]> queryByPhonenum(final String msisdn,final String phonenum){
		ArrayList<String[]> list = null;
		Cursor cursor = null;
		try {
			cursor = dbHelper.getDb().rawQuery(
					"select * from store where msisdn = ? and phone = ?", 
					new String[]{msisdn,phonenum});
			// The result holds every stored row with that msisdn and phone, as a list of string
			// arrays.
			list = DbHelper.converCursorToList(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}
		return list;
	}


	public final void save(final String msisdn, final String phonenum, final String name) {
		try {
			dbHelper.getDb().execSQL(
					"insert into store(msisdn,phone,name,created) values(?,?,?,?)",
                    new Object[] { msisdn, phonenum,name,createdTime() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(null);
		}
		
	
	}
}
