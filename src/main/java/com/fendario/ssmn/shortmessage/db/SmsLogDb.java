/*
 * Stores and reads rows of the sms_log table through the DbBase helper, keyed by the local number
 * and the other party's number. Rows are written only with type "3", the current time as text and
 * an auto id. Reads turn cursor rows into SmsItem objects by column position, adding a contact
 * name and an icon id. One query returns a conversation's rows oldest first; the other returns the
 * newest row of each conversation with its row count.
 */
package com.fendario.ssmn.shortmessage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fendario.ssmn.calllog.ContactUtil;
import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.shortmessage.SmsItem;
import com.fendario.ssmn.shortmessage.SmsSender;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 发送短信日志Db实体类
 * 
 */
public final class SmsLogDb extends DbBase{
	/**
	 * sms_log 表名
	 */
	private static final String TBNAME = "sms_log";     // 表名
	/**
	 * toSmsList reads columns by position, so it relies on the table storing them in this order.
	 */
	public final String idColumn = "_id";          // 短信日志id
	public final String typeColumn = "type";       // 短信类型，主叫为3
	public final String msisdnColumn = "msisdn";   // 本机号码
	public final String desnumColumn = "desnum";   // 对方号码
	public final String msgContentColumn = "msgcontent"; //短信内容
	public final String createdColumn = "created"; //创建时间

	public SmsLogDb(Context context) {
		super(context);
	}

	/**
	 * 创建短信日志数据库表
	 * @param msisdn  发送方，本机号码
	 * @param desnum  接收放，对方号码
	 * @param msgContent 短信内容
	 * @return long
	 */
	public final long create(String msisdn, String desnum, String msgContent) {
		ContentValues values = new ContentValues();
		values.put(typeColumn, "3");
		values.put(msisdnColumn, msisdn);
		values.put(desnumColumn, desnum);
		values.put(msgContentColumn, msgContent);
		// created holds the local time as text, which toSmsList later places in inTime.
		values.put(createdColumn, DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		return super.createReturnId(TBNAME, values);
	}

	/**
	 * 根据对方号与本机号，删除本机与对方的短信日志
	 * @param msisdn  本机号码
	 * @param desnum  对方号码
	 * @return boolean
	 */
	public final boolean deleteByDesnum(String msisdn, String desnum) {
		try {
			// The two numbers are bound as parameters rather than spliced into the SQL text, and
			// any error is printed and swallowed.
			dbHelper.getDb().execSQL("DELETE FROM "+TBNAME+" WHERE msisdn = ? and desnum = ?", new Object[]{msisdn, desnum});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据本机号与对方号，查询短信日志
	 * @param context 上下文环境
	 * @param msisdn  本机号码
	 * @param desnum  对方号码
	 * @param userName 用户名
	 * @return ArrayList<SmsItem>
	 */
	public final ArrayList<SmsItem> queryByDesnum(Context context, String msisdn, String desnum, String userName) {
		Cursor cursor = null;
		ArrayList<SmsItem> result = null;

		try {
			// Ascending _id gives insertion order, oldest first.
			String sql = "select * from " + TBNAME + " where msisdn = ? and desnum = ? order by _id asc";

			cursor = dbHelper.getDb().rawQuery(sql, new String[]{msisdn, desnum});
			// An empty result or any error leaves null rather than an empty list, and the cursor
			// is closed in every case.
			result = toSmsList(context, DbHelper.converCursorToList(cursor) , userName, false);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}
		return result;
	}

	/**
	 * 得到短信日志Model列表，并给每个Model实体设置了名称和相应type的图片Id
	 * @param context 上下文环境
	 * @param list 存有短信日志字符串
	 * @param userName 用户名
	 * @param byGroup 是否读取分组条数
	 * @return ArrayList<SmsItem>
	 */
	private static ArrayList<SmsItem> toSmsList(Context context,ArrayList<String[]> list, String userName, boolean byGroup) {
		try {
			// Empty input returns null, so callers must check for null rather than for size.
			if(list == null || list.size()==0)
				return null;
			ArrayList<SmsItem> result = new ArrayList<SmsItem>();
			for (int i = 0; i < list.size(); i++) {
				SmsItem item = new SmsItem();
				String[] strs = list.get(i);
				item.setKey(strs[0]);
				item.setType(strs[1]);
				item.setMsisdn(strs[2]);
				item.setDesnum(strs[3]);
				item.setMsgContent(strs[4]);
				item.setInTime(strs[5]);

				if(byGroup){
					// In the grouped query, column 6 is the count from the joined subquery, coming
					// after the six sms_log columns.
					item.setCount(Long.valueOf(strs[6]));
				}

				item.setName(ContactUtil.getName(context, strs[3], userName));
				item.setImgId(SmsSender.getType(strs[1]));
				result.add(item);
			}

			return result;
		} catch (Exception e) {
			Log.e("SmsSubLogdb", "封装对象异常", e);
			try {
				return null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * 查询与每个对方号码的最后一条日志及日志条数
	 * @param context 上下文环境
	 * @param msisdn 本机号码
	 * @param userName 用户名
	 * @return ArrayList<SmsItem>
	 */
	public final ArrayList<SmsItem> queryCountAndLast(Context context, String msisdn, String userName) {
		Cursor cursor = null;
		ArrayList<SmsItem> result = null;

		try {
			// The subquery counts this number's rows per desnum and takes their highest _id;
			// joining on it keeps one latest row per conversation. For ids 1 and 2 with desnum A
			// and id 3 with desnum B, the result is B (id 3, count 1) then A (id 2, count 2).
			String sql = "select * from " + TBNAME + " a,(select count(*)count,max("+idColumn+")maxid from "+TBNAME+" where msisdn = ? group by "+desnumColumn+"  )b "+
			"where msisdn = ? and a."+idColumn+" = b.maxid " +
			" order by a."+idColumn+" desc";

			cursor = dbHelper.getDb().rawQuery(sql, new String[]{msisdn, msisdn});
			result = toSmsList(context, DbHelper.converCursorToList(cursor), userName, true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}

		return result;
	}

}
