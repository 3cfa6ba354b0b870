/*
 * Stores call records in the table callsublogdate and reads them back as CallLogEntry lists
 * through the DbBase helpers. create turns a CallRecord into a row holding the end reason as type,
 * owner msisdn, counterpart desnum, area name, call start date and a created timestamp. Each query
 * feeds its rows to buildCallLogs, which maps columns by position and looks up contact names.
 * queryCountAndLast gives one newest row per counterpart, together with that counterpart's call
 * count.
 */
package com.fendario.ssmn.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.message.CallRecord;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CallSubLogDb extends DbBase {
	public final String createdColumn = "created";
	public final String dateColumn = "date";
	public final String desnumColumn = "desnum";
	public final String areaNameColumn = "areaName";
	public final String idColumn = "_id";
	public final String msisdnColumn = "msisdn";
	public final String typeColumn = "type";

	public CallSubLogDb(Context context) {
		super(context);
	}

	/**
	 * Columns are read by position: 0 _id, 1 type, 2 msisdn, 3 desnum, 4 areaName, 5 date;
	 * withCount adds the count at index 7. Null or empty rows give null, and any exception outside
	 * the name lookup discards the whole list and returns null.
	 */
	private static ArrayList<CallLogEntry> buildCallLogs(Context context,
			ArrayList<String[]> rows, String subScriber,
			boolean withCount) {
		try {

			if ((rows == null) || (rows.size() == 0))
				return null;
			ArrayList<CallLogEntry> entries = new ArrayList<CallLogEntry>();
			for (int i = 0; i < rows.size(); i++) {
				CallLogEntry entry = new CallLogEntry();
				String[] row = rows.get(i);
				entry.setKey(row[0]);
				entry.setEndReason(row[1]);
				entry.setMsisdn(row[2]);
				String desnum = row[3];
				entry.setDesnum(desnum);
				entry.setAreaName(row[4]);
				entry.setCallStartTime(ContactUtil
						.getDateLong(row[5]));
				// the count column only exists in the grouped query
				if (withCount) {
					entry.setCount(Long.valueOf(row[7]));
				}
				// A failed name lookup only leaves this entry's name unset; the entry is still
				// added.
				try {
					String name = ContactUtil.getName(context, desnum,
							subScriber);
					entry.setName(name);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The image id and the type label both come from the end-reason column.
				entry.setImgId(ContactUtil.getType(row[1]));
				entry.setCallType(ContactUtil
						.getTypeName(row[1]));
				entries.add(entry);
			}
			return entries;
		} catch (Exception e) {
			Log.e("SmsSubLogdb", "封装对象异常", e);
			return null;
		}

	}

	public final void clear() {
		super.delete("callsublogdate", null, 0);
	}

	public final long create(CallRecord callLogInfo, String msisdn)
			throws Exception {
		// A null record throws rather than storing an empty row.
		if (callLogInfo == null)
			throw new Exception("CallLogInfo 为空");
		// The calling address is the default counterpart. It is kept for end reasons 1 and 2, and
		// also for any other value, after an error is logged.
		String desnum = CallFunc.initMobile(callLogInfo.getCallingAddress());
		String calledNumber = CallFunc.initMobile(callLogInfo.getOriginalCalled());
		long endReason = callLogInfo.getEndReason();
		// for end reasons 3 and 4 the other party is the original called number
		if ((endReason == 3L) || (endReason == 4L))
			desnum = calledNumber;
		else if (endReason == 1L || endReason == 2L) {
		} else
			Log.e("CallSubLogdb", "号码类型错误");
		ContentValues values = new ContentValues();
		values.put("type", Long.valueOf(callLogInfo.getEndReason()));
		values.put("msisdn", msisdn);
		values.put("desnum", desnum);
		values.put("areaName", callLogInfo.getAreaName());
		values.put("date",
				Long.valueOf(callLogInfo.getCallStartTime()));
		// A fixed-width, zero-padded text form, so string comparison in queryByTime and ordering
		// by created follow time order.
		values.put("created",
				DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// Returns the new row's id.
		return super.createReturnId("callsublogdate", values);
    }

	public final void delete(int id) {
		super.delete("callsublogdate", "_id", id);
	}

	public final boolean deleteByDesnum(String msisdn,String desnum) {
		try {
			dbHelper.getDb()
					.execSQL(
							"DELETE FROM callsublogdate WHERE msisdn = ? and desnum = ?",
							new Object[] {msisdn,desnum});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final ArrayList<CallLogEntry> queryByDesnum(Context context,
			String msisdn, String desnum, String subScriber) {
		Cursor cursor = null;
		ArrayList<CallLogEntry> arrayList = null;
		try {
			try {
				// Newest first by _id. The cursor is closed in finally even when building fails,
				// and an error returns null.
				cursor = dbHelper
						.getDb()
						.rawQuery(
								"select * from callsublogdate where msisdn = ? and desnum = ? order by _id desc",
								new String[] { msisdn, desnum });

				arrayList = buildCallLogs(context,
						DbHelper.converCursorToList(cursor), subScriber, false);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} finally {
			DbHelper.cursorClose(cursor);
		}
		return arrayList;



	}

	public final List<CallLogEntry> queryByMsisdn(Context context, String msisdn,String desnum,
			String subScriber) {
		if (msisdn != null) {
			// Ordered by created ascending. A null msisdn returns null, while a null desnum
			// becomes the text "null" through String.valueOf.
			ArrayList<String[]> rows = super.query("callsublogdate",
					new String[] { "_id", "type", "msisdn", "desnum",
							"areaName", "date", "created" }, "msisdn = ? and desnum = ?",
							new String[] { msisdn, String.valueOf(desnum) }, null, null, "created");
			return buildCallLogs(context, rows, subScriber, false);
		}
		return null;
	}

	public final List<CallLogEntry> queryByTime(Context context,
			Map<String, String> timeRange, String msisdn, String subScriber) {
		if (timeRange != null) {
			// The range excludes startTime and includes endTime, compared as text. Missing map
			// keys become the text "null".
			ArrayList<String[]> rows = super.query("callsublogdate",
					new String[] { "_id", "type", "msisdn", "desnum",
							"areaName", "date", "created" },
							"msisdn= ? and created > ? AND created <= ?",
							new String[] { String.valueOf(msisdn),
									String.valueOf((String) timeRange.get("startTime")),
									String.valueOf((String) timeRange.get("endTime")) },
							null, null, "created");
			return buildCallLogs(context, rows, subScriber, false);
		}
		return null;
	}

	public final ArrayList<CallLogEntry> queryCountAndLast(Context context,
			String msisdn, String subScriber) {
		Cursor cursor = null;
		ArrayList<CallLogEntry> arrayList = null;
		try {
			try {
				// The subquery groups this msisdn's rows by desnum, keeping each group's count and
				// max _id. The join then keeps only that newest row, so ids 4, 7 and 9 for one
				// desnum yield a single entry with id 9 and count 3. The msisdn fills both
				// placeholders.
				cursor = dbHelper.getDb().rawQuery("select * from callsublogdate a,(select count(*)count,max(_id)maxid from callsublogdate where msisdn = ? group by desnum )b where msisdn =  ? and a._id = b.maxid order by a._id desc",
						new String[] { msisdn, msisdn });
				arrayList = buildCallLogs(context,
						DbHelper.converCursorToList(cursor), subScriber, true);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} finally {
			DbHelper.cursorClose(cursor);
		}
		return arrayList;
	}
}
