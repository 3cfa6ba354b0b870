/*
 * Keeps the per-message log in sms_sub_log, where each row carries a direction type, an intime and
 * a status of 1 for sent or 2 for failed. Rows come either from a MessageRecord, typed by an int,
 * or from an SmsItem, typed by a string. Both paths normalise the numbers with CallFunc.initMobile
 * and store the other party's number in desnum. Reads map rows to SmsItem by column position:
 * either a whole conversation with each row's status, or the latest row per conversation with its
 * count. Deletes go by row id or by number pair.
 */
package com.fendario.ssmn.shortmessage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.calllog.ContactUtil;
import com.fendario.ssmn.login.help.DbBase;
import com.fendario.ssmn.message.MessageRecord;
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
public final class SmsSubLogDb extends DbBase{
	private static final String TBNAME = "sms_sub_log";
	/**
	 * toSmsList reads columns by index, so it relies on the table holding them in this order, with
	 * status at index 7.
	 */
	public final String idColumn = "_id";                // 短信日志id
	public final String typeColumn = "type";             // 短信类型
	public final String msisdnColumn = "msisdn";         // 本机号码
	public final String desnumColumn = "desnum";         // 对方号码
	public final String intimeColumn = "intime";         // 短信时间
	public final String msgContentColumn = "msgcontent"; // 短信内容
	public final String createdColumn = "created";       // 创建时间
	public final String statusColumn = "status";         // 状态

	public SmsSubLogDb(Context context) {
		super(context);
	}

	/**
	 *  创建短信日志数据库表
	 * @param cm 短信日志Model实体对象
	 * @param context 上下文环境
	 * @param msisdn 本机号码
	 * @param userName 用户名
	 * @return long行号
	 * @throws Exception
	 */
	public final long create(MessageRecord cm, Context context, String msisdn, String userName) throws Exception {
		// Records made through this overload are stored with status "1".
		return create(cm, context, msisdn, userName, "1");
	}

	/**
	 * 创建短信日志数据库表
	 * @param cm 短信日志Model实体对象
	 * @param context 上下文环境
	 * @param msisdn 本机号码
	 * @param userName 用户名
	 * @param status 状态 1-发送成功 2-发送失败
	 * @return long行号
	 * @throws Exception
	 */
	public final long create(MessageRecord cm, Context context, String msisdn, String userName, String status) throws Exception {
		// A null record throws instead of writing a blank row.
		if (cm == null) {
			throw new Exception("CallLogModel 为空");
		}

		ContentValues values = new ContentValues();
		String srcNo = CallFunc.initMobile(cm.getSrcNo());
		String destNo = CallFunc.initMobile(cm.getDestNo());
		String smsType = "";

		// Type 2 is stored as "2"; type 1 and any other value are stored as "1", with the other
		// values logged.
		if (cm.getType() == 2) {
			smsType = "2";
		} else if (cm.getType() == 1) {
			smsType = "1";
		} else {
			smsType = "1";
			Log.e("SmsSubLogdb", "短信发送类型错误");
		}

		// For a received message ("2") the other party is the sender, so srcNo becomes desnum;
		// otherwise the recipient destNo does.
		String desnum = "2".equals(smsType) ? srcNo : destNo;

		values.put(typeColumn, smsType);
		values.put(msisdnColumn, msisdn);
		values.put(desnumColumn, desnum);
		values.put(intimeColumn, cm.getInTime());
		values.put(msgContentColumn, cm.getMsgContent());
		values.put(createdColumn, DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		values.put(statusColumn, status);

		return super.createReturnId(TBNAME, values);
	}

	/**
	 * 创建短信日志数据库表
	 * @param si 短信日志Model实体对象
	 * @param context 上下文环境
	 * @param msisdn 本机号码
	 * @param userName 用户名
	 * @param status 状态 1-发送成功 2-发送失败
	 * @return long行号
	 * @throws Exception
	 */
	public final long create(SmsItem si, Context context, String msisdn, String userName, String status) throws Exception {
		if (si == null) {
			throw new Exception("CallLogModel 为空");
		}

		ContentValues values = new ContentValues();
		String srcNo = CallFunc.initMobile(si.getMsisdn());
		String destNo = CallFunc.initMobile(si.getDesnum());
		String smsType = "";
		// The type is matched as a string here; null or any value other than "1" or "2" falls back
		// to "1".
		if ("2".equals(si.getType())) {
			smsType = "2";
		} else if ("1".equals(si.getType())) {
			smsType = "1";
		} else {
			smsType = "1";
			Log.e("SmsSubLogdb", "短信发送类型错误");
		}

		// Same rule as for MessageRecord: the item's msisdn is used as desnum only for a received
		// message.
		String desnum = "2".equals(smsType) ? srcNo : destNo;

		values.put(typeColumn, smsType);
		// The msisdn argument, not the item's own msisdn, fills the local-number column.
		values.put(msisdnColumn, msisdn);
		values.put(desnumColumn, desnum);
		values.put(intimeColumn, si.getInTime());
		values.put(msgContentColumn, si.getMsgContent());
		values.put(createdColumn, DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		values.put(statusColumn, status);

		return super.createReturnId(TBNAME, values);
	}

	/**
	 * 根据短信日志id删除短信日志数据库表中的记录
	 * @param si 短信日志Model实体对象
	 */
	public final void delete(SmsItem si) {
		// Items built after a send carry key "999" and the id returned by create, so they are
		// deleted by that id. Rows loaded from the table carry their _id as key, and a non-numeric
		// key makes parseInt throw NumberFormatException.
		if("999".equals(si.getKey()) && si.getId() != null) {
			super.delete(TBNAME,idColumn, si.getId().intValue());
		} else {
			super.delete(TBNAME,idColumn, Integer.parseInt(si.getKey()));
		}
	}

	/**
	 * 根据对方号与本机号，删除本机与对方的短信日志
	 * @param msisdn  本机号码
	 * @param desnum  对方号码
	 * @return boolean
	 */
	public final boolean deleteByDesnum(String msisdn, String desnum) {
		try {
			// Parameters are bound in the order desnum then msisdn, matching the placeholders.
			dbHelper.getDb().execSQL("DELETE FROM "+TBNAME+" WHERE desnum = ? and msisdn = ?", new Object[]{desnum, msisdn});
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
			// Rows come back in insertion order; an empty result or an error yields null.
			String sql = "SELECT * FROM " + TBNAME + " where msisdn = ? and desnum = ? order by _id";

			cursor = dbHelper.getDb().rawQuery(sql, new String[]{msisdn, desnum});
			result = toSmsList(context, DbHelper.converCursorToList(cursor), userName, false);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.cursorClose(cursor);
		}

		return result;
	}

	/**
	 * 得到短信日志Model列表
	 * @param context 上下文环境
	 * @param list 存有短信日志字符串
	 * @param userName 用户名
	 * @param byGroup 是否读取分组条数，否则读取状态
	 * @return ArrayList<SmsItem>
	 */
	private static ArrayList<SmsItem> toSmsList(Context context,ArrayList<String[]> list, String userName, boolean byGroup) {
		try {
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
				item.setInTime(strs[4]);
				item.setMsgContent(strs[5]);

				if(byGroup) {
					// In the grouped query the count follows the eight sms_sub_log columns at
					// index 8; in the per-conversation query, index 7 is the stored status.
					item.setCount(Long.valueOf(strs[8]));
				} else {
					// Integer.valueOf throws on a non-numeric status, which makes the whole list
					// null through the catch below.
					item.setStatus(Integer.valueOf(strs[7]));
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
			// The subquery counts this number's rows per desnum and picks the highest _id; the
			// join keeps only that latest row, newest conversation first. For ids 4 and 7 with
			// desnum A, the result holds row 7 with count 2.
			String sql = "select * from " + TBNAME + " a,(select count(*)count,max("+idColumn+")maxid from " + TBNAME + " where msisdn = ? group by "+desnumColumn+" )b "+
			"where msisdn = ? and a."+idColumn+" = b.maxid order by a."+idColumn+" desc";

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
