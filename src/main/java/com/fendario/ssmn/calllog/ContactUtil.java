/*
 * Static helpers for showing and loading call records. They format start times, map type codes to
 * icons and labels, and resolve a number's display name from several sources in turn. They also
 * load call lists, either from CallLogDb alone or, after syncing records fetched from the server,
 * from CallSubLogDb. In the syncing path, a failed request still leaves the local rows to read
 * back.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fendario.ssmn.R;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.message.CallRecord;
import com.fendario.ssmn.message.CdrList;
import com.fendario.ssmn.message.SimpleResponse;
import com.fendario.ssmn.store.dao.ContactsStore;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.SimContactUtil;
import com.caltario.file.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系人工具类
 * 
 */
public final class ContactUtil {
	// 日期格式化
	public static String getDate(String callStartTime) {
		// The value is taken as milliseconds; null, empty or "-1" give "". Example: "1000" is one
		// second past the epoch, formatted in the device time zone.
		if (callStartTime != null && !"".equals(callStartTime)
				&& !callStartTime.equals("-1")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(Long.valueOf(callStartTime));
		}
		return "";
	}

	public static String getDateLong(String callStartTime) {
		if (callStartTime != null && !"".equals(callStartTime)
				&& !callStartTime.equals("-1")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The value is taken as seconds and multiplied by 1000, so getDateLong("1") equals
			// getDate("1000").
			return sdf.format(Long.valueOf(callStartTime) * 1000);
		}
		return "";
	}

	// 获得电话状态图片
	public static int getType(String typeStr) {
		// Null and every code other than "1" and "2", including "3" and "4", fall back to the
		// outgoing icon.
		int rst = R.drawable.callout;
		if (typeStr != null) {
			if (typeStr.equals("1"))// 呼入
			{
				rst = R.drawable.callin;
			} else if (typeStr.equals("2"))// 未接
			{
				rst = R.drawable.callin_not;
			}
		}
		return rst;
	}
	public static String getTypeName(String typeStr){
		// Unlike getType, an unknown code gives "其他" and is logged; null still gives "呼出".
		String rst = "呼出";
		if(typeStr==null)
			return rst;
		if(typeStr.equals("1"))//呼入
			rst = "呼入";
		else if(typeStr.equals("2"))//未接
			rst="未接";
		else if(typeStr.equals("3"))//呼出
			rst="呼出";
		else if(typeStr.equals("4"))//未接通
			rst="未接通";
		else{
			Log.i("呼叫类型：", typeStr);
			rst="其他";
		}
		return rst;
	}
	/**
	 * 获得电话名称
	 * 
	 * @param activity
	 *            上下文
	 * @param phoneNum
	 *            电话号码
	 * @return 电话名称
	 */
	public static String getName(Context activity, String phoneNum,
			String serviceNumber) {
		String rst = "";
		if(phoneNum!=null && !phoneNum.equals("")){
			// The service number is matched first and skips every lookup.
			if (phoneNum.equals(serviceNumber))// 如果为客服号码 ，先直接赋值
				rst = "客服热线";
			else {
				ContactsStore store = new ContactsStore(activity);
				LoginModel loginModel = null;
				try {
					// The login name for the store query comes from the login model saved in
					// shared preferences.
					loginModel = (LoginModel) SharedPreferencesUtil.LoadData(
							activity, "loginModel");
				} catch (Exception e) {
					e.printStackTrace();
				}
				ArrayList<String[]> pArray = store.queryByPhonenum(
						loginModel.getLoginName(), phoneNum);
				// 内线
				if (pArray != null && pArray.size() > 0) {
					// A stored entry wins; its name is column 3 of the first match.
					rst = pArray.get(0)[3];
				} else {// 通话记录联系人
					// The context is cast to Activity here and on the SIM lookup, and the SIM
					// contacts are consulted only when the call-log lookup returns the number
					// unchanged.
					rst = CallFunc.getCalllogPhoneName((Activity)activity, phoneNum);
					// 系统联系人
					if (rst.equals(phoneNum))
						rst = SimContactUtil.getSimContactsNameByPhoneName(((Activity)activity), phoneNum);
				}
			}	
		}	
		return rst;
	}

	/**
	 * @Title: fetchCallInfo
	 * @Description: 请求历史话单信息
	 */
	private static ArrayList<CallRecord> fetchCallInfo(Context context,
			String loginName, String loginPwd) {
		ArrayList<CallRecord> cdrList = null;
		try {
			Map<String, Object> cRequest = new HashMap<String, Object>();
			cRequest.put("version", ApiUtil.getVersion(context));// 客户版本
			// Sends the client version to ListRecentCallInfo.do with headers built from the login
			// credentials.
			String cResponse = ApiUtil.sendRequest(context,ApiUtil.getHeaderMap(loginName, loginPwd), cRequest,"ListRecentCallInfo.do");
			SimpleResponse sResponse = (SimpleResponse) ApiUtil.getResponse(cResponse,SimpleResponse.class);

			String code = SsmnClientApi.getResultCode(sResponse.getHeader());
			// Any result code other than "0000" yields null, the same as an exception.
			if (!code.equals("0000"))
				return null;
			CdrList photoInfo = sResponse.getBody();
			SsmnClientApi.bodyValidator(photoInfo);
			cdrList = photoInfo.getCdrInfo();
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
		return cdrList;
	}

	/**
	 * @Title: getLogData
	 * @Description: 获取通话记录
	 * @param connectServerFlag
	 *            :为true时直接从本地数据库读取，否则先与服务器同步
	 * @return ArrayList<CallLogEntry>
	 */
	public static ArrayList<CallLogEntry> getLogData(Context context,
			boolean connectServerFlag, String loginName, String loginPwd,
			String serviceNumber) {
		try {
			// 不和服务器通信，从本地数据库获取数据
			if (connectServerFlag) {
				CallLogDb calllogdb = new CallLogDb(context);
				ArrayList<CallLogEntry> calllogList = calllogdb
						.queryCountAndLast(context, loginName, serviceNumber);
				return calllogList;
			} else {// 和服务器通信，同步后从本地数据库获取数据
				// Syncing and reading here both use CallSubLogDb, not the CallLogDb read in the
				// other branch.
				CallSubLogDb logdb = new CallSubLogDb(context);
				if (context != null) {
					// 1、先从网络请求
					ArrayList<CallRecord> cdrList = fetchCallInfo(context,
							loginName, loginPwd);
					// 2、同步到数据库
					if (cdrList != null && cdrList.size() != 0) {
						for (int i = 0; i < cdrList.size(); i++) {
							try {
								// 加入数据库
								long id = logdb.create(cdrList.get(i),
										loginName);
								// A failed insert is only logged; the loop goes on with the next
								// record.
								if (id == -1)
									Log.e("SmsUtil", "新增通话记录失败");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// 3、从本地数据库获取
				ArrayList<CallLogEntry> calllogList = logdb.queryCountAndLast(
						context, loginName, serviceNumber);
				return calllogList;
			}
		} catch (Exception e) {

		}

		return null;

	}

	/**
	 * @Title: getLogDataByDesnum
	 * @Description: 获取通话记录
	 * @return ArrayList<CallLogEntry>
	 */
	public static ArrayList<CallLogEntry> getLogDataByDesnum(Context context,
			boolean connectServerFlag, String desnum, String msisdn,
			String logPwd, String serviceNumber) {
		try {
			ArrayList<CallLogEntry> calllogList;
			// Same flag as getLogData: true reads CallLogDb, false reads CallSubLogDb, with no
			// server sync in either case.
			if (connectServerFlag) {
				CallLogDb calllogdb = new CallLogDb(context);
				calllogList = calllogdb.queryByDesnum(context, msisdn, desnum,
						serviceNumber);
			} else
				calllogList = new CallSubLogDb(context).queryByDesnum(context,
						msisdn, desnum, serviceNumber);
			return calllogList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
