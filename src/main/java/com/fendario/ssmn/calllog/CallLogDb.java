/*
 * Stores and reads call records in the "calllogdate" table through the DbBase helper. Each query
 * binds the user and counterpart numbers as ? parameters, turns the cursor into string arrays with
 * DbHelper, then hands them to buildCallLogList. That method maps each row by column position into
 * a CallLogEntry and resolves a display name and an icon through ContactUtil. On a query exception
 * or an empty result the caller gets null rather than an empty list. Writes go through create,
 * delete, clear and deleteByDesnum.
 */
package com.fendario.ssmn.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 话单数据库工具类
 * 
 */
public final class CallLogDb extends DbBase {

	// 话单表
	public final String idColumn = "_id";
	public final String typeColumn = "type";
	public final String msisdnColumn = "msisdn";
	public final String desnumColumn = "desnum";
	public final String dateColumn = "date";// 通话开始时间
	/**
	 * Filled at insert time with the current time as "yyyy-MM-dd HH:mm:ss", while the date column
	 * keeps the call start time exactly as the entry supplies it.
	 */
	public final String createdColumn = "created";

	public CallLogDb(Context context) {
		super(context);
	}

	/**
	 * 查询当前用户与对手方的通话记录数量和最新的通话记录
	 * 
	 * @Title: queryCountAndLast
	 * @return ArrayList<CallLogEntry>
	 */
	public ArrayList<CallLogEntry> queryCountAndLast(Context context,
			String msisdn,String serviceNumber) {
		StringBuffer sql = new StringBuffer();
		// The subquery groups this user's rows by counterpart, giving a count and the largest _id
		// for each; joining on a._id = b.maxid keeps one row per counterpart, its newest. Example:
		// rows 3, 7 and 9 for one counterpart give a single row with _id 9 and count 3, placed at
		// index 6 after the table's six columns.
		sql.append("select * from calllogdate a,");
		sql.append("(select count(*)count,max(_id)maxid from calllogdate"
				+ " where msisdn = ? group by desnum )b ");
		sql.append("where " + msisdnColumn + " =  ? and a._id = b.maxid ");
		sql.append("order by a." + idColumn + " desc");

		Cursor cursor = null;
		try {
			// The user number is bound twice, first for the grouped subquery and then for the
			// outer filter, in that order.
			cursor = dbHelper.getDb().rawQuery(sql.toString(),
					new String[] { msisdn, msisdn });
			ArrayList<String[]> list = DbHelper.converCursorToList(cursor);
			return buildCallLogList(context,list,serviceNumber,true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}
		return null;
	}

	/**
	 * @Title: queryByDesnum
	 * @Description: 查询与通话对方的全部通话记录，按id倒序
	 * @return ArrayList<CallLogEntry>
	 */
	public ArrayList<CallLogEntry> queryByDesnum(Context context,
			String msisdn, String desnum,String serviceNumber) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from calllogdate");
		sql.append(" where " + msisdnColumn + " = ? and "+ desnumColumn + " = ? ");
		sql.append("order by " + idColumn + " desc");
		Cursor cursor = null;
		try {
			cursor = dbHelper.getDb().rawQuery(sql.toString(),
					new String[] { msisdn, desnum });
			ArrayList<String[]> list = DbHelper.converCursorToList(cursor);
			// false because this plain query has no count column at index 6.
			return buildCallLogList(context,list,serviceNumber,false);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}
		return null;

	}

	/**
	 * 新增通话记录
	 * 
	 * @param callLog 通话记录
	 * @return 新记录的id
	 */
	public long create(CallLogEntry callLog) throws Exception {
		// A null entry throws instead of inserting an empty row.
		if (callLog == null)
			throw new Exception("CallLogModel 为空");
		ContentValues cv = new ContentValues();
		// 通话类型
		cv.put(typeColumn, callLog.getEndReason());
		// 主叫用户
		cv.put(msisdnColumn, callLog.getMsisdn());
		cv.put(desnumColumn, callLog.getDesnum());
		// 通话开始时间
		cv.put(dateColumn, callLog.getCallStartTime());
		cv.put(createdColumn, DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		return super.createReturnId("calllogdate", cv);
	}

	/**
	 * 清空话单数据库
	 */
	public void clear() {
		super.delete("calllogdate", null, 0);
	}

	public void delete(int id) {
		super.delete("calllogdate", idColumn, id);
	}

	/**
	 * 删除特定对手方
	 * 
	 * @Title: deleteByDesnum
	 * @param msisdn
	 * @param desnum
	 * @return 总是返回false
	 */
	public boolean deleteByDesnum(String msisdn, String desnum) {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM calllogdate");
			sql.append(" WHERE " + msisdnColumn + " = ? and " + desnumColumn
					+ "= ?");
			super.dbHelper.getDb().execSQL(sql.toString(),
					new Object[] { msisdn, desnum });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	// 装配通讯记录列表
	private static ArrayList<CallLogEntry> buildCallLogList(Context context,
			ArrayList<String[]> list, String serviceNumber,boolean isQueryAndCount) {
		try {
			if (list == null || list.size() == 0)
				return null;
			ArrayList<CallLogEntry> callLogList = new ArrayList<CallLogEntry>();
			for (int i = 0; i < list.size(); i++) {
				CallLogEntry callLog = new CallLogEntry();
				String[] oneData = list.get(i);
				// 客户端唯一标识id(如果是查询最。。。，此处指maxid)
				callLog.setKey(oneData[0]);
				// 结束原因
				callLog.setEndReason(oneData[1]);
				callLog.setMsisdn(oneData[2]);
				// 对手方的号码
				callLog.setDesnum(oneData[3]);
				// 通话开始时间
				callLog.setCallStartTime(oneData[4]);
				// The count sits at index 6 only in the grouped query, so reading it for other
				// result sets would run past the row.
				if(isQueryAndCount){
					// 通话记录的数量
					callLog.setCount(Long.valueOf(oneData[6]));
				}
				// 对手方的名字
				String name = ContactUtil.getName(context, oneData[3],serviceNumber);
				callLog.setName(name);
				int img = ContactUtil.getType(oneData[1]);
				callLog.setImgId(img);
				callLogList.add(callLog);
			}
			return callLogList;
		} catch (Exception e) {
			// Any failure, such as a non-numeric count, discards the whole list and returns null.
			Log.e("SmsSubLogdb", "封装对象异常", e);
		}
		return null;
	}
}
