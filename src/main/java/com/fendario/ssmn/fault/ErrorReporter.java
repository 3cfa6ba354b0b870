/*
 * Stores error and statistics records in the local errorrec SQLite table, posts them to the server
 * and deletes them after a send. regAndSendErrRec drops network failures and skips everything when
 * reporting is switched off. Otherwise it adds a stack-trace row while few enough error rows
 * exist, then sends all error rows. infoRecordStart sends both kinds. Error rows go through
 * ServerApi with a DeviceInfo snapshot and are deleted only when faultsTaken finds result code
 * "0000". Statistics rows are posted to the stored ServerUrl and deleted on any non-null reply.
 * The database version is read from a string resource into a static field.
 */
package com.fendario.ssmn.fault;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fendario.ssmn.R;
import com.fendario.ssmn.message.ResultHeader;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.http.HttpUtil;
import com.caltario.json.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错误上报工具类
 * 
*/
public final class ErrorReporter {
	// 日志标签
	private static String TAG = "FaultCollectUtil";
	// 数据库版本
	private static int dbVersion = -1;
	// 错误记录保存时间格式
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// 记录大小上限，由infoRecordStart设置
	private static int maxRecordSize = 20 * 1024;
	// 允许保存的最大记录数
	private static int maxRecordCount = 10;

	/**
	 * @Title: deleteRecords
	 * @Description: 删除指定类型下的所有记录
	 * 
	 * @param recordType RecordType 类型标识
	 * @param db SQLiteDatabase 数据库连接
	 * @return int 删除的记录数
	 */
	private static int deleteRecords(RecordType recordType, SQLiteDatabase db) {
		// 根据记录类型，删除指定类型下所有记录
		return db.delete("errorrec", "recordtype=?", new String[] {
				recordType.getValue() });
	}

	/**
	 * @Title: sendFaultRecords
	 * @Description: 发送错误记录 
	 * 
	 * @param context Context 上下文环境
	 * @param db SQLiteDatabase 数据库连接
	 * @return String 请求返回的字符串
	 */
	private static String sendFaultRecords(Context context, SQLiteDatabase db) {
		// Reads every stored error row. The row list is built before the cursor is closed.
		Cursor cursor = db.query("errorrec", null, "recordtype=?",
				new String[] { RecordType.RECORD_TYPE_ERROR.getValue() }, null,
				null, null);
		ArrayList<String[]> lessors = DbHelper.converCursorToList(cursor);
		DbHelper.cursorClose(cursor);

		// "EMPTY" is returned when there are no rows or the request could not be built; callers
		// treat it as nothing sent.
		String result = "EMPTY";
		List<RecordEntity> reList = new ArrayList<RecordEntity>();
		RecordEntity entry = null;
		for (String[] lessor : lessors) {
			// Columns 1 to 4 of each row are passed in that order as level, type, description and
			// occurrence time, so the table's column order must match. RecordEntity also trims the
			// description to 1024 characters.
			entry = new RecordEntity(context, lessor[1], lessor[2], lessor[3],
					lessor[4]);
			reList.add(entry);
		}
		final Map<String, Object> paraMap = new HashMap<String, Object>();
		if (reList.size() > 0) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				DeviceInfo info = DeviceInfo.deviceInfo(context);
				// The entity list and DeviceInfo go into the map as objects, not as serialized
				// text as in sendStatistics.
				paraMap.put("serviceKey", "1");
				paraMap.put("faultlist", reList);
				paraMap.put("deviceinfo", info);
				paraMap.put("sendtime", dateFormat.format(new Date()));
				// 请求服务
				result = ServerApi.sendRequest(context,
						ServerApi.getHeaderMap(context, "fault"),
						paraMap, "fault");
			} catch (Exception e) {
				// Any failure, including one inside sendRequest, is logged and leaves result as
				// "EMPTY", so the rows stay for the next send.
				Log.e(TAG, "信息构造失败", e);
			}
		}
		return result;
	}

	/**
	 * @Title: sendStatistics
	 * @Description: 发送统计记录
	 * 
	 * 
	 * @param context Context 上下文环境
	 * @param db SQLiteDatabase 数据库连接
	 * @return String 请求返回的字符串
	 */
	private static String sendStatistics(Context context, SQLiteDatabase db) {
		// Same row handling as sendFaultRecords, but for statistics rows.
		Cursor cursor = db.query("errorrec", null, "recordtype=?",
				new String[] { RecordType.RECORD_TYPE_STATISTICS.getValue() },
				null, null, null);
		ArrayList<String[]> lessors = DbHelper.converCursorToList(cursor);
		DbHelper.cursorClose(cursor);

		String result = "EMPTY";
		List<RecordEntity> reList = new ArrayList<RecordEntity>();
		RecordEntity entry = null;
		for (String[] lessor : lessors) {
			entry = new RecordEntity(context, lessor[1], lessor[2], lessor[3],
					lessor[4]);
			reList.add(entry);
		}
		final Map<String, String> paraMap = new HashMap<String, String>();
		if (reList.size() > 0) {
			try {
				// Here the list is serialized to JSON text before it goes into the form fields.
				paraMap.put("statslist", JsonUtil.serialize(reList));
				paraMap.put("sendtime", dateFormat.format(new Date()));
			} catch (Exception e) {
				Log.e("信息构造失败", String.valueOf(e.getMessage()));
			}
			// The post still runs if serialization failed, carrying only the fields put before the
			// exception.
			result = HttpUtil.httpPost(SharedPreferencesUtil
					.loadString(context, "ServerUrl"), paraMap, "UTF-8");
		}
		return result;
	}

	/**
	 * Whether the service took the fault records: the reply's header carries result code "0000".
	 */
	private static boolean faultsTaken(String faultResult) {
		// Example: for a reply containing "header":{"resultCode":"0000"}, temp starts at header;
		// substring(8, ...) skips the eight characters header": and keeps the text up to the first
		// closing brace, {"resultCode":"0000"}. A header holding a nested object would be cut at
		// the inner brace.
		ResultHeader retHeader = null;
		try {
			String temp = faultResult.substring(faultResult
					.indexOf("header"), faultResult.length());
			retHeader = JsonUtil.deserialize(temp.substring(8,temp.indexOf("}")+1), ResultHeader.class,null);
		} catch (Exception e) {
			Log.e("反序列化异常", String.valueOf(e.getMessage()));
		}
		// Returns false for a null reply, for a reply without "header" (indexOf gives -1 and
		// substring throws), or for a header that does not deserialize.
		return retHeader != null && "0000".equals(retHeader.getResultCode());
	}

	/**
	 * @Title: infoRecordStart
	 * @Description: 初始化上报数据，并发送服务请求。
	 * <p>将记录发送给服务端。
	 * <p>如果服务端处理正常，删除本地保存的记录</p>
	 * 
	 * @param context Context 上下文环境
	 * @param maxRecordSize int 记录大小上限
	 */
	public static void infoRecordStart(final Context context, int maxRecordSize) {
		// Every failure, including a missing or non-numeric db_version resource, is logged and
		// swallowed.
		try {
			if (dbVersion == -1) {
				dbVersion = Integer.parseInt(context.getResources().getString(
						R.string.db_version));
			}
			SQLiteDatabase db = new DbHelper(context, dbVersion).getDb();
			// Overwrites the static limit for all later calls in this process.
			ErrorReporter.maxRecordSize = maxRecordSize;
			boolean newFlag = true;
			dbVersion = Integer.valueOf(context
					.getString(R.string.db_version));
			new DbHelper(context, dbVersion);
			Log.d("---建表结果", newFlag + "");
			// Error records are deleted only when the reply carries result code "0000".
			String faultResult = sendFaultRecords(context, db);
			Log.d("---发送结果", faultResult + "");
			// The "EMPTY" test skips parsing when nothing was sent.
			if (faultResult != null && !"EMPTY".equals(faultResult) && faultsTaken(faultResult)) {
				deleteRecords(RecordType.RECORD_TYPE_ERROR, db);
			}
			String failureResult = sendStatistics(context, db);
			// Statistics rows are deleted for any non-null reply, whatever it contains.
			if (failureResult != null) {
				deleteRecords(RecordType.RECORD_TYPE_STATISTICS, db);
			}
		} catch (Exception e) {
			Log.e("异常", e.getMessage(), e);
		}
	}

	/**
	 * @Title: regAndSendErrRec
	 * @Description: 登记错误信息，并将错误信息发送给服务端。
	 *               <p>如果服务端处理正常，删除本地保存的记录。当本地登记的记录数超过
	 *               <p>最大限制时，不保存本次记录，仅发送已有记录
	 * 
	 * @param context Context 上下文环境
	 * @param errorlevel 错误信息的错误级别
	 * @param th Throwable 需要记录的错误异常
	 * @return int 处理结果
	 */
	public static int regAndSendErrRec(Context context, ErrorLevel errorlevel,
			Throwable th) {
		// Returns 0 whenever nothing was deleted, which includes every case filtered out below.
		if (context == null) {
			Log.e(TAG, "context == null");
			return 0;
		}
		if (dbVersion == -1) {
			// 获取数据库版本
			dbVersion = Integer.parseInt(context.getResources().getString(
					R.string.db_version));
		}
		// Reporting is off when the stored errorSwitch preference is the string "0".
		if ("0".equals(SharedPreferencesUtil.loadString(context,
				"errorSwitch"))) {
			return 0;
		}
		// 网络连接类异常不上报
		if (th != null && th.getClass() != null
				&& th.getClass().equals(ConnectException.class)) {
			Log.e(TAG, "过滤异常"+th.getMessage());
			return 0;
		}else if(th != null && th.getClass() != null
				&& th.getClass().equals(SocketTimeoutException.class)) {
			Log.e(TAG, "过滤异常"+th.getMessage());
			return 0;
		}else if(th != null && th.getClass() != null
				&& th.getClass().equals(SocketException.class)) {
			Log.e(TAG, "过滤异常"+th.getMessage());
			return 0;
		}
		
		// Any message containing either text is also dropped; the match is a substring test.
		if (th!=null&&th.getMessage()!=null && th.getMessage().contains("Response is empty")) {
			Log.e(TAG, "过滤异常"+th.getMessage());
			return 0;
		}
		if (th!=null&&th.getMessage()!=null && th.getMessage().contains("Message rcode is 1018")) {
			Log.e(TAG, "过滤异常"+th.getMessage());
			return 0;
		}
		SQLiteDatabase db = null;
		try {
			dbVersion = Integer.valueOf(context
					.getString(R.string.db_version));

			Log.w("--regAndSendErrRec----", "DHU IS NULL!");
			// 创建数据库，建表操作
			DbHelper dbHelper = new DbHelper(context, dbVersion);
			db = dbHelper.getDb();
			// 查询SQLite中现存的错误信息数量
			Cursor cursor = db.query("errorrec", null, // 查询所有的字段
					"recordtype=?", // 查询的条件
					new String[] { RecordType.RECORD_TYPE_ERROR.getValue() },
					null, null, null);
			ArrayList<String[]> lessors = DbHelper.converCursorToList(cursor);
			int faultRecCount = 0;
			if (lessors != null) {
				faultRecCount = lessors.size();
			}
			DbHelper.cursorClose(cursor);
			// The count is checked before the insert. With 10 stored rows, 10 <= 10 passes and an
			// 11th row is written. With 11 rows the new record is dropped, but the stored ones are
			// still sent.
			if (faultRecCount <= maxRecordCount) {
				// 将错误信息写入到本地表
				registerErrorRecord(errorlevel, th, context, dbHelper);
			} else {
				Log.w("异常记录数量超限", "放弃记录异常信息，当前条数：" + faultRecCount);
			}
			// 发送故障记录
			String faultResult = sendFaultRecords(context, db);
			Log.d(TAG, "发送结果" + faultResult);
			// Returns the number of deleted rows. That is every stored error row, not only the one
			// just added.
			if (faultResult != null && !"EMPTY".equals(faultResult) && faultsTaken(faultResult)) {// 说明反馈正常
				return deleteRecords(RecordType.RECORD_TYPE_ERROR, db);
			}
		} catch (Exception e) {
			// Errors from the query or the send are printed, and control falls through to return
			// 0.
			e.printStackTrace();
		}
		// db is DbHelper's one shared handle, which other threads may be using: it stays open.
		// 操作不成功不再做处理
		return 0;
	}

	/**
	 * @Title: registerErrorRecord
	 * @Description: 登记本地记录
	 * 
	 * 
	 * @param errorlevel ErrorLevel 错误信息的错误级别
	 * @param th Throwable 需要记录的错误异常
	 * @param context Context 上下文环境
	 * @param dbHelper DbHelper 数据库管理类
	 */
	public static void registerErrorRecord(ErrorLevel errorlevel,
			Throwable th, Context context, DbHelper dbHelper) {
		// Can be called without a helper: a null dbHelper is replaced by a new DbHelper for the
		// cached version.
		try {
			if(dbVersion==-1)
			{
				dbVersion = Integer.parseInt(context.getResources().getString(
						R.string.db_version));
			}
			if(dbHelper==null)
			{
				dbHelper = new DbHelper(context, dbVersion);
			}
			ContentValues content = new ContentValues();
			content.put("occurtime", dateFormat.format(new Date()));
			content.put("errorlevel", errorlevel.getValue());
			content.put("recordtype", RecordType.RECORD_TYPE_ERROR.getValue());
			PrintWriter pw = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// With a null throwable the row is written without a recorddesc value.
			if (th != null) {
				pw = new PrintWriter(bos, true);
				th.printStackTrace(pw);
				String infoStr = bos.toString();
				// A stack trace longer than 2024 characters keeps its first 2024. RecordEntity
				// trims it again to 1024 when sending.
				if (infoStr.length() > 2024) {
					infoStr = infoStr.substring(0, 2024);
				}
				content.put("recorddesc", infoStr);
			}
			dbHelper.insert("errorrec", content);
		} catch (Exception e) {
			// Insert failures are only logged, so regAndSendErrRec carries on and sends whatever
			// is stored.
			Log.e("Record error failure!", e.getMessage(), e);
		}
	}
}
