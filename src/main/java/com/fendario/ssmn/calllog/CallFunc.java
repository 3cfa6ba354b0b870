/*
 * Static helpers that place outgoing calls for a logged-in user, either from the handset's own
 * number or through the account's secondary number; they also look up contact names, send
 * blacklist or whitelist requests and open the SMS screen. callInSubNumber checks the account
 * state held in LoginModel and then hands off to dialWithChecks. dialWithChecks rejects listed
 * numbers and then takes one of two paths. On the first it starts a background dial with a spinner
 * and a one-second timer. On the second it rewrites the number with buildDialParams and passes it
 * to dialAndRecord, which ends in OSCall. The background path shares static fields (dialTimer,
 * dialThread, progressDialog, timeCounter, roamingDialing, autoRedialAllowed), so only one such
 * dial is tracked at a time. isRoaming and buildDialParams both compare the current GSM LAC or
 * CDMA system id with the cell list stored under "locationInfo" in shared preferences.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.NotifyEnvelope;
import com.fendario.ssmn.setting.model.RestrictInfo;
import com.fendario.ssmn.shortmessage.SendSMS;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.ErrorUtil;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.OweFeeUtil;
import com.caltario.date.DateUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class CallFunc {
	private static String logTag = CallFunc.class.getSimpleName();
	
	/**
	 * Compared with loginModel.getAutoSecondCall() in buildDialParams to decide whether an
	 * out-of-area call is sent as an auto-code dial string.
	 */
	public static String autoSecondCallOn = "2";
	/**
	 * Written as the end reason of every record created by createCallRecord.
	 */
	public static String endReasonNormal = "3";
	
	/**
	 * Ticks once a second during a background dial and drives timeListener through TimeTickTask;
	 * it is replaced on each dialWithChecks call that takes the background path.
	 */
	static Timer dialTimer;
	/**
	 * Set true when a background dial starts and cleared only through stopRoamingDialing.
	 */
	static boolean roamingDialing;
	/**
	 * Reset to true at the start of each background dial and cleared by disableAutoRedial.
	 */
	static boolean autoRedialAllowed = true;
	/**
	 * Timer ticks counted since the current background dial started; dialWithChecks resets it to 0
	 * before scheduling the timer.
	 */
	static int timeCounter = 0;
	/**
	 * Number of ticks allowed before timeListener dismisses the progress dialog.
	 */
	static int timeLimit = 3;
	/**
	 * Activation prompt counter loaded from preferences key "clickcount"; values below 2 select
	 * the first-time registration dialogs in callInSubNumber.
	 */
	static Integer clickCount;
	
	static Thread dialThread;
	/**
	 * Spinner shown during a background dial. timeListener dismisses it, so it must be assigned by
	 * dialWithChecks before the timer runs.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * 系统设置拨打号码
	 * @param activity 上下文
	 */
	public static void OSCall(Activity activity, LoginModel loginModel) {
		// Chooses how to dial the account's auto code from the SIM details. If the first SIM has
		// no MSISDN, it calls straight away as a new task kept out of recents. If there is no
		// second IMSI, or the first SIM's MSISDN equals the login name, it also calls directly.
		// Otherwise it asks the user to dial from the second card. Any exception is logged and
		// rethrown to the caller.
		try{
        	SimInfo siminfo = SimDetector.initQualcommDoubleSim(activity);
        	if(StringUtil.isEmptyOrNull(siminfo.getMsisdn_1())) {
	        	Intent intent = new Intent(Intent.ACTION_CALL,Uri.fromParts("", loginModel.getAutoCode(), null));
	        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	        	activity.startActivity(intent); 
        	} else {
        		 if(StringUtil.isEmptyOrNull(siminfo.getImsi_2()) || loginModel.getLoginName().equals(siminfo.getMsisdn_1())) {
					 Uri dialUri = Uri.parse("" + loginModel.getAutoCode());
					 Intent intent = new Intent(Intent.ACTION_CALL, dialUri);
					 activity.startActivity(intent);
        		 } else {//双卡双待 选择2
        			 new AlertDialog.Builder(activity)
			 		.setTitle("")
			 		.setMessage("卡1没有申请业务，请使用卡2拨打电话")
			 		.setNeutralButton("", new SubNumberListener(loginModel, activity))
			 		.show();
        		 }
        	}
		} catch(Exception exception) {
			Log.e(logTag, "", exception);
			throw exception;
		}
	}
	
	public static void OSCall(Activity activity, String dialnum) {
		// Starts an ACTION_CALL intent, which the platform guards with the CALL_PHONE permission.
		// Exceptions are logged and rethrown so that dialAndRecord and callInMainNumber can react
		// to a failed call.
		try{
			 Uri dialUri = Uri.parse("" + dialnum);
			 Intent intent = new Intent(Intent.ACTION_CALL, dialUri);
			 activity.startActivity(intent);
		} catch(Exception exception) {
			Log.e(logTag, "", exception);
			throw exception;
		}
    }
	
	/**
	 * 创建拨打记录
	 * @param callRecordDao
	 * @param strLogin
	 * @param desnum
	 * @return
	 */
    private static int createCallRecord(CallLogDb callRecordDao, String strLogin, String desnum)
    {
		// Stays 0 if the insert throws; callInMainNumber deletes a row only when this value is
		// above 0.
		int rowid = 0;

    	try{
    		CallLogEntry callRecord = new CallLogEntry();

			callRecord.setMsisdn(strLogin);
			callRecord.setDesnum(desnum);
			// Only the day is kept, so the stored start time has no time of day.
			callRecord.setCallStartTime(DateUtil.dateFormat(new Date(), "yyyy-MM-dd"));
			callRecord.setEndReason(endReasonNormal);
        	// The long row id from the DAO is narrowed to int.
        	rowid = (int)callRecordDao.create(callRecord);
    	}catch(Exception e){
    		Log.e(logTag, "");
    	}
    	
    	return rowid;
    }
	
	/**
	 * 结束漫游拨号状态
	 */
	static void stopRoamingDialing() {
		// Clears the flag that dialWithChecks sets when it starts a background dial.
		roamingDialing = false;
	}
	
	/**
	 * 保存最近拨出的联系人
	 * @param activity
	 * @param contactName
	 * @param calledNum
	 */
	private static void saveRecentNumber(final Activity activity,final String contactName,final String calledNum)
    {
            // The contact name and number are saved together as one map under the key "recentNum";
            // a failed save is only logged and never reaches the caller.
            Map<String,String> map = new HashMap<String,String>();
            map.put("name", contactName);
            map.put("num", calledNum);

            try {
                    SharedPreferencesUtil.SaveData(activity,"recentNum",map);
            } catch (Exception e) {
                    Log.e(logTag, " 保存最近拨出的号码失败");
                    e.printStackTrace();
            }

    }
	
	/**
	 * 中断线程
	 * @param thread
	 */
	static void interruptThread(Thread thread) {
		// Does nothing for a null thread, so it can be called before any dial thread exists.
		if (thread != null) {
			thread.interrupt();
		}
	}

	/**
	 * 加入黑白名单
	 * @param context
	 * @param calledNum
	 * @param opflag
	 * @param loginModel
	 */
	public static void addBlackOrWhite(Context context, String calledNum, String opflag,  LoginModel loginModel) {
		
		// Country-code stripping happens first, so "8613800138000" is sent as "13800138000"; a
		// null or empty result stops with a toast before any network call.
		String destNumber = initMobile(calledNum);
    	if(destNumber==null || "".equals(destNumber)) {
    		Toast.makeText(context, "添加号码不能为空", Toast.LENGTH_SHORT).show();
			return;
    	} else {
    		if (NetUtil.checkNetOn(context)) {
				// The service call takes a list, but only the one normalised number is wrapped in
				// it.
				List<RestrictInfo> rs = new ArrayList<RestrictInfo>();
				RestrictInfo r = new RestrictInfo();
				r.setCallingAddress(destNumber);
				rs.add(r);
				
				String value = SsmnClientApi.addRestrictNumber(context, loginModel.getLoginName(), loginModel.getPassWord(), opflag, rs);
				
				// Only the result code "0000" counts as success. An empty opflag selects the
				// blacklist wording and any other value the whitelist wording.
				if(value!=null && value.equals("0000")){
					if("".equals(opflag)){
						Toast.makeText(context, "添加黑名单成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(context, "添加白名单成功", Toast.LENGTH_SHORT).show();
					}

				}else{
					if("".equals(opflag)){
						Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// With no network the request is never sent and the diagnostic text for code
				// "1111" is shown instead.
				Toast.makeText(context, ApiUtil.getDiagnostic("1111"), Toast.LENGTH_SHORT).show();
			}
    	}  
	}
	
	/**
	 * 添加到通讯录
	 * @param activity
	 * @param calledNum
	 */
	public static void addToContact(Activity activity, String calledNum) {
		// 添加到联系人图标
    	Intent insert_contact_intent = new Intent(Intent.ACTION_INSERT, Contacts.CONTENT_URI);
    	// Opens the system's new-contact screen with the number filled in; nothing is saved until
    	// the user confirms there.
    	insert_contact_intent.putExtra(ContactsContract.Intents.Insert.PHONE, calledNum);
        activity.startActivity(insert_contact_intent);
	}

	/**
	 * Builds the string actually dialled and returns it under "calledNumber", with
	 * "autoSecondCall" set true only for an out-of-area auto-code dial. Without stored cell info,
	 * a leading local area code is replaced by the access code. For example, with local area
	 * "010", access code "12590" and destination "01088886666", the result is "1259088886666".
	 */
	static Map<String, Object> buildDialParams(Activity activity, LoginModel loginModel, String dest_number) {
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("autoSecondCall", false);
        
		String[] lacs = null;
		Double[] sysidss = null;
		
		try {
			// Stored cell info is read as a map holding a String array of LACs and a Double array
			// of system ids; a failed read leaves both null and so uses the no-location branch.
			Object locationInfo = SharedPreferencesUtil.LoadData(activity, "locationInfo");
			if (locationInfo != null) {
				Map<String, Object> mapObj = (Map<String, Object>) locationInfo;
				lacs = (String[]) mapObj.get("");
				sysidss = (Double[]) mapObj.get("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        String avoidformater = loginModel.getLocalArea();
		String callLeft = loginModel.getAccessCode();
		String callCtx = "";
		if ( (lacs == null) && (sysidss == null) ) {
			if (StringUtil.isEmptyOrNull(avoidformater)) {
				callCtx = callCtx + callLeft + dest_number;
			} else {
				if (dest_number.startsWith(avoidformater)) {
					callCtx = callCtx + callLeft
							+ dest_number.substring(avoidformater.length());
				} else {
					callCtx = callCtx + callLeft + dest_number;
				}
			}
			map.put("calledNumber", callCtx);
		} else {
		
			String lac = null;
			// From here on, the current cell is compared with the stored lists. The three early
			// returns fall back to access code plus destination whenever the cell or its id cannot
			// be read.
			TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);	
	    	// CDMA网络的系统ID
	    	int sid = 0;		    			
			//网络类型判断
			if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
	    		//GSM网络
		    	GsmCellLocation gsmCellLocation = (GsmCellLocation)telephonyManager.getCellLocation();
		    	if (gsmCellLocation != null) {
		    		//HLA,LAC是系统定义的最基本小区属性
		    		int mHlaCode = gsmCellLocation.getLac(); //HLA 设置代码(高位数字) Home Location Area code (high digits)
		    		if (mHlaCode <= 0) {
		    			//基站掉电 或 SIM卡异常 或 不存在GSM网络     				
		    			Log.w(logTag, "");
					    map.put("calledNumber", loginModel.getAccessCode() + dest_number);
					    return map;
		    		}
		    		// Only the first two upper-case hex digits of the LAC are kept. A LAC of 6699
		    		// gives "1A2B" and then "1A", which is compared with the stored strings.
		    		lac = Long.toHexString(mHlaCode).toUpperCase();
		    		if ( lac.length() > 2 ) {
		               	lac = lac.substring(0,2);
		            }		    		 
		    	}
			} else {
				//CDMA网络
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
				if (cdmaCellLocation == null) {
		    		//未能获取到小区信息
		    		Log.w(logTag, "网络类型获取不到,检查是否插卡");
				    map.put("calledNumber", loginModel.getAccessCode() + dest_number);
				    return map;
		    	} else {
		    		int mSidCode = cdmaCellLocation.getSystemId();	    				    					
		    		if (mSidCode <= 0) {
		    			//对方非联通 或 SIM卡异常 或 不存在CDMA网络
		    			Log.w(logTag, "");
					    map.put("calledNumber", loginModel.getAccessCode() + dest_number);
					    return map;
		    		}
		    		sid = mSidCode;
		    	}
			}
	    	
	    	// 已配置本地小区信息且当前小区不在其中
	    	boolean outOfLocalArea = false;
			// The current cell counts as out of area only when a stored list exists for its
			// network type and has no match. If no list applies, it stays in area.
			if ( ( (lac!=null) && (lacs!=null) ) ) {			
				outOfLocalArea = true;
				for (int i = 0; i < lacs.length; i++) {
					if (lac.equals(lacs[i])) {
						outOfLocalArea = false;
						break;
					}
				}
			} else if ( (sid > 0) && (sysidss!=null) ) {
				outOfLocalArea = true;
				for (int i = 0; i < sysidss.length; i++) {
					// Stored ids are Doubles, so they are compared numerically with the int system
					// id and null entries are skipped.
					if (sysidss[i] != null && sysidss[i].doubleValue() == sid) {
						outOfLocalArea = false;
						break;
					}
				}
			}
			
			if (outOfLocalArea) {
				if (loginModel.getAutoSecondCall().equals(autoSecondCallOn)) {
					map.put("autoSecondCall", true);
					// The comma acts as a dial pause between the auto code and the destination,
					// and "%23" is the URL-encoded "#".
					callCtx = "" + loginModel.getAutoCode() + "," + dest_number + "%23";
				} else {
					if (StringUtil.isEmptyOrNull(avoidformater)) {
						callCtx = callCtx + callLeft + dest_number;
					} else {
						if (callLeft.startsWith(avoidformater)) {
							callCtx = callCtx + callLeft + dest_number;
						} else {
							// When out of area, the local area code is placed before the access
							// code unless the access code already begins with it, so "010",
							// "12590" and "88886666" give "0101259088886666".
							callCtx = callCtx + avoidformater + callLeft
									+ dest_number;
						}
					}
				}

			} else {
				if (StringUtil.isEmptyOrNull(avoidformater)) {
					callCtx = callCtx + callLeft + dest_number;
				} else {
					if (callLeft.startsWith(avoidformater)) {
						// When in area, a local area prefix already on the access code is removed,
						// so access code "01012590" with area "010" becomes "12590".
						callCtx = callCtx + callLeft.substring(avoidformater.length())
								+ dest_number;
					} else {
						callCtx = callCtx + callLeft + dest_number;
					}
				}

			}			
			map.put("calledNumber", callCtx);
		}

		return map;
	}
	
    /**
	 * 从接入网获取资源编号
	 * @param activity
	 * @param mDialID
	 * @param loginModel
	 * @return
	 */
	static Map<String, Object> queryResultCode(Activity activity, String mDialID, LoginModel loginModel) {	
		// Returns "9999" when there is no activity or login name, and also when the request or its
		// parsing fails; otherwise it returns the result code from the response header.
		Map<String, Object> map = new HashMap<String, Object>();
		if(activity==null || StringUtil.isEmptyOrNull(loginModel.getLoginName())) {
			map.put("resultCode", "9999");			
		} else {
			try {
				Map headerMap = ApiUtil.getHeaderMap(loginModel.getLoginName(), loginModel.getPassWord());
				Map<String, Object> contentBody = new HashMap<String, Object>();
				contentBody.put("calledNumber", mDialID);
				String strResult = ApiUtil.sendRequest(activity, headerMap, contentBody, "ReceiveNumber.do");
				NotifyEnvelope notifyEnvelope = (NotifyEnvelope) ApiUtil.getResponse(strResult, NotifyEnvelope.class);
				map.put("resultCode", SsmnClientApi.getResultCode(notifyEnvelope.getHeader()));
			} catch (Exception e) {
				// The failure is reported and logged before the fallback code is returned, so
				// callers never see the exception.
				ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR, e);				
				Log.e(logTag, e.getMessage(), e);
				
				map.put("resultCode", "9999");			
			}
		}		
		return map;
	}

	/**
	 * 拨打电话前各种验证操作
	 * @param activity
	 * @param calledNum
	 * @param contactName
	 * @param loginModel
	 */
	static void dialWithChecks(Activity activity, final String calledNum, final String contactName, final LoginModel loginModel) {
		// Numbers are matched exactly after country-code stripping, so a listed number that
		// carries any extra digits passes this check.
		if (calledNum != null && (!calledNum.equals(""))) {
			//号码初始化
			String formatDestNumber = initMobile(calledNum);
			//号码通不了拨号
        	boolean notAllowedCall = formatDestNumber.equals("00") || formatDestNumber.equals("19") ||
					formatDestNumber.equals("110") || formatDestNumber.equals("119") ||
					formatDestNumber.equals("112") || formatDestNumber.equals("120") ||
					formatDestNumber.equals("121") || formatDestNumber.equals("122") ||
					formatDestNumber.equals("10000") || formatDestNumber.equals("10086") ||
					formatDestNumber.equals("10050") || formatDestNumber.equals("10060") ||
					formatDestNumber.equals("12315") || formatDestNumber.equals("12345") ||
					formatDestNumber.equals("12348") || formatDestNumber.equals("12395") ||					
					formatDestNumber.equals("95598") || formatDestNumber.equals("95533") ||
					formatDestNumber.equals("95555") || formatDestNumber.equals("95559") ||					
					formatDestNumber.equals("95566") || formatDestNumber.equals("95577") ||					
					formatDestNumber.equals("95588") || formatDestNumber.equals("95595") ||
					formatDestNumber.equals("95599") || formatDestNumber.equals("95500") ||
					formatDestNumber.equals("95511") || formatDestNumber.equals("95518") ||
					formatDestNumber.equals("95519") || formatDestNumber.equals("95522") || 
					formatDestNumber.equals("400") || formatDestNumber.equals("268");		
			if (notAllowedCall) {				
				showMSG(activity, "", "很抱歉，此号码不能使用副号码呼出!");
				return;
			}
			// Any remaining number that starts with "00" is refused here, after the exact-match
			// list.
			if( formatDestNumber.length()>=2 && formatDestNumber.substring(0,2).equals("00")) {
				showMSG(activity, "", "很抱歉，不能使用副号码呼出国际长途！");
				return;
			}
			
			boolean isNetConnect = NetUtil.checkNetOn(activity);
			boolean isRoamingDial = isRoaming(activity);
			// The background path runs only when the network is up, isRoaming returns true and the
			// transfer flag is "1"; in every other case the number is rewritten and dialled at
			// once.
			if ( isNetConnect &&  isRoamingDial && "1".equals(loginModel.getTransferFlag())  ) {
				roamingDialing = true;
				autoRedialAllowed = true;
				timeCounter = 0;
				
				progressDialog = new ProgressDialog(activity);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("");
				progressDialog.setCancelable(true);
				// The dismiss listener is given the raw number and contact name, while the dial
				// thread gets the formatted number.
				progressDialog.setOnDismissListener(new DialDismissListener(calledNum, loginModel, activity, calledNum, contactName));
				progressDialog.show();
				
				TimeTickTask timeTask = new TimeTickTask();
				dialTimer = new Timer();
				// The first tick comes after 1 ms and then one comes every second, so with
				// timeLimit 3 the fourth tick, about 3 s in, dismisses the dialog.
				dialTimer.schedule(timeTask, 1, 1000);
				
				DialCallback handler = new DialCallback(activity, loginModel);
				dialThread = new Thread(new DialRunnable(activity, formatDestNumber, loginModel, handler)); 
				dialThread.start();			
			} else {
				if (formatDestNumber.startsWith(loginModel.getAccessCode())) {					
				} else {

					// Only the rewritten "calledNumber" is used; the "autoSecondCall" flag in the
					// map is not read here.
					Map<String, Object> dialParams = buildDialParams(activity, loginModel, formatDestNumber);					
					
					String realSendNumber = (String)dialParams.get("calledNumber");
					dialAndRecord(activity, realSendNumber, calledNum, contactName, loginModel);
				}
			}
		}
	}

	/**
	 * 单次拨打电话并记录号码
	 * @param activity
	 * @param realSendNumber
	 * @param strPhoneNum
	 * @param mPhoneName
	 * @param loginModel
	 */
	static void dialAndRecord(Activity activity, String realSendNumber, final String strPhoneNum, final String mPhoneName, final LoginModel loginModel) {
    	// A non-empty sub-number means the call shows that number to the callee, and the toast
    	// tells the user so.
    	if(!loginModel.getSubnumber().equals("")) {//主号码或副号码
			Toast.makeText(activity, "您此次呼叫使用的是副号码，在对方显示号码为： " + loginModel.getSubnumber(), Toast.LENGTH_LONG).show();
		}
    	
		try{
			// If OSCall throws, the exception is caught below and the recent number is not saved.
			OSCall(activity, realSendNumber);
			CallFunc.saveRecentNumber(activity, mPhoneName, strPhoneNum);
		}catch(Exception e){
			Log.d(logTag, "");
		}
	}

	/**
	 * 主号码拨打电话
	 * @param activity
	 * @param formatDestNumber
	 * @param calledNum
	 * @param contactName
	 */
	public static void callInMainNumber(Activity activity, String formatDestNumber, final String calledNum, final String contactName) {
		if (calledNum != null && (!calledNum.equals(""))) {
			CallLogDb callRecordDao = new CallLogDb(activity);
			// The record is created before dialling so that it can be removed if the dial throws;
			// the formatted number is stored as the msisdn and the raw number as the destination.
			int rowid = CallFunc.createCallRecord(callRecordDao, formatDestNumber, calledNum);
			
			try {
				Toast.makeText(activity, "您此次呼叫使用的是本机号码!", Toast.LENGTH_LONG).show();
				OSCall(activity, calledNum);
				//保存最近拨出的联系人
				saveRecentNumber(activity, contactName, calledNum);
			} catch (Exception e) {
				Log.w(logTag, "主叫呼叫被取消");
				// A row id of 0 means createCallRecord failed, so there is nothing to delete.
				if(rowid>0){
					try{
						callRecordDao.delete(rowid);
					}catch(Exception e1){
						Log.e(logTag, "");
					}
				}
			}
		}		
	}
	
	/**
	 * 副号码拨打电话业务流程
	 * @param activity
	 * @param calledNum
	 * @param contactName
	 * @param loginModel
	 */
	public static void callInSubNumber(Activity activity, final String calledNum, final String contactName, final LoginModel loginModel) {
		// Checks run in order: the sub-number is switched off and calls are not allowed, the user
		// is a trial user, the user is not activated, the account is in arrears, and finally a
		// tips dialog or the checked dial.
		if("0".equals(loginModel.getStatus())&&"0".equals(loginModel.getAllowCallWhenTurnOff())){
			//判断副号码是否关机，不能使用副号码拨打电话
			showMSG(activity, "", "副号码已关机，不能使用副号码拨打电话！");
		} else {
			if (-1 == loginModel.getUserType()) {
				// 体验用户
				showMSG(activity, "", "体验用户不能使用此功能！");
			} else {
				if ("".equals(loginModel.getUserStatus())) {
					// 用户未激活
					clickCount = SharedPreferencesUtil.loadInt(activity, "clickcount");
					// 查看用户激活情况
					if (clickCount < 2) {
						// 如果第一次点击
						Long activateTime = SharedPreferencesUtil.loadLong(activity, "localRegSendSmsTime");
						boolean isOverTime = false;
						
						if (activateTime == null) {
							isOverTime = true;
						} else {
							// 注册三分钟后
							long free = Long.valueOf(System.currentTimeMillis()) - activateTime;
							// The elapsed milliseconds are split into days, hours and remaining
							// minutes; the test below is true once at least 180000 ms have passed.
							// For example, 200000 ms gives 0 days, 0 hours and 3 minutes, so it
							// counts as overtime.
							long day = free / (24 * 60 * 60 * 1000);
							long hour = free / (60 * 60 * 1000) - day * 24;
							long min = free / (60 * 1000) - day * 24 * 60 - hour
									* 60;
							if (day > 0 || hour > 0 || min >= 3) {
								isOverTime = true;
							}
						}
						// A missing send time, an elapsed time of three minutes or more, or any
						// sms2Switch other than "0" shows the re-register dialog; otherwise the
						// user is told to wait.
						if (isOverTime || !"0".equals(loginModel.getSms2Switch())) {
							// 如果模板有显示
							new AlertDialog.Builder(activity)
									.setTitle("")
									.setMessage(
											"我们没有收到您的注册申请，为避免副号码被收回，请再次注册！")
									.setPositiveButton("",new RegisterListener(activity, loginModel))
									.setNegativeButton("", new CancelListener())
									.show();

						} else {
							// 提示用户注册请求已受理
							new AlertDialog.Builder(activity)
									.setTitle("")
									.setMessage(
											"您的注册请求已经受理，预计3分钟内完成审核，请耐心等候")
									.setPositiveButton("",new ConfirmListener())
									.show();
						}
					} else {
						// 使用模板时，不提醒无法激活
						String activationHint = "";
						// An empty sms2Switch gives the hint with the pay-time deadline; any other
						// value gives the in-progress hint.
						if ("".equals(loginModel.getSms2Switch())) {
							activationHint = "为避免副号码被收回，请在"+ loginModel.getPayTime() + "小时内回复订购短信；其他问题请联系客服4000000000解决。";
						} else {
							activationHint = "您的注册申请正在处理，如有疑问请联系客服4000000000";
						}

						new AlertDialog.Builder(activity).setTitle("").setMessage(activationHint)
								.setPositiveButton("", new ActivateListener(activity))
								.setNegativeButton("", new CloseListener())
								.show();
					}
				} else if (OweFeeUtil.isOweFee(loginModel)) {
					// 用户欠费
					OweFeeUtil.oweFeeNotice(activity, loginModel);
				} else {
					// 普通用户
					if (loginModel.isTestTishi()) {
						//提醒用户
						new AlertDialog.Builder(activity)
								.setTitle("")
								.setMessage(loginModel.getTestTips())
								.setPositiveButton("", new TestTipsListener(loginModel, activity))
								.setNegativeButton("", new TestTipsCancelListener(activity, calledNum, contactName, loginModel))
								.show();
					} else {
						// Only an active, paid-up account with no pending tips reaches the dial
						// checks directly.
						dialWithChecks(activity, calledNum, contactName, loginModel);
					}
				}
			}
		}
	}
	
	/**
	 * 计时器每秒回调，超时后关闭等待对话框
	 */
	static void timeListener() {
		// Runs on the timer thread; once the count passes timeLimit it is clamped back to
		// timeLimit, so each later tick dismisses the dialog again.
		timeCounter++;
		Log.i("timeListener", "timeListener " + String.valueOf(timeCounter));
		if (timeCounter > timeLimit) {
			timeCounter = timeLimit;
			progressDialog.dismiss();
			Log.e("++++++++++++++++++++", "");
		}
	}
	
	/**
	 * 获取联系人名字(呼叫记录)
	 * @param mA
	 * @param phonenumber
	 * @return
	 */
	public static String getCalllogPhoneName(Activity mA, String phonenumber) {     
        String name="";   
        Cursor phoneCursor =null;
        Cursor idCursor =null;
        try{   
            // 转义单引号，避免号码破坏查询条件
            String quoted = phonenumber.replace("'", "''");
           phoneCursor = mA.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER , Phone.CONTACT_ID},              
                    ""+quoted+"' or data1='"+quoted.replace("+86", "")+"' or data1='"+quoted.replace("86", "")+"' or data1='86"+quoted+"' or data1='+86"+quoted+"' or data1='"+quoted+"'",null,null);   

            // Only the first matching phone row is used to find the contact.
            if( phoneCursor.moveToNext() ) {   
                String cid = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.CONTACT_ID));       
                idCursor = //根据id查找该联系人的记录  
                    mA.getContentResolver()   
                    .query(Contacts.CONTENT_URI,   
                        new String[]{"",Contacts.DISPLAY_NAME},"" + cid,  
                            null, null);   
                if(idCursor.moveToNext()) {  
                    name = idCursor.getString(idCursor//获得联系人名字  
                        .getColumnIndex(Contacts.DISPLAY_NAME));   
                    // The finally block still closes both cursors after this early return.
                    return name;   
                }   
                
            } 
            
        }catch(Exception e){
            ErrorUtil.catchUtil2(mA, e);
        }
        finally {
        	 DbHelper.cursorClose(idCursor); //关闭游标
     		 DbHelper.cursorClose(phoneCursor); //关闭游标

     		
        }
        // If nothing matched or the lookup failed, the number itself is returned as the display
        // name.
        return phonenumber;  
    }
	
	/**
	 * 获取联系人名字(短信记录)
	 * @param mA
	 * @param phonenumber
	 * @return
	 */
	public static String getSmsPhoneName(Activity mA, String phonenumber) {     
        String name="";   
        Cursor phoneCursor =null;
        Cursor idCursor =null;
        try{   
            // 转义单引号，避免号码破坏查询条件
            String quoted = phonenumber.replace("'", "''");
           // Uses the same matching as the call-log lookup, but without the variants that add "86"
           // or "+86" in front.
           phoneCursor = mA.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER , Phone.CONTACT_ID},              
                    ""+quoted+"' or data1='"+quoted.replace("+86", "")+"' or data1='"+quoted.replace("86", "")+"' or data1='"+quoted+"'",null,null);   

            if( phoneCursor.moveToNext() ) {   
                String cid = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.CONTACT_ID));       
                idCursor = //根据id查找该联系人的记录  
                    mA.getContentResolver()   
                    .query(Contacts.CONTENT_URI,   
                        new String[]{"",Contacts.DISPLAY_NAME},"" + cid,  
                            null, null);   
                if(idCursor.moveToNext()) {  
                    name = idCursor.getString(idCursor//获得联系人名字  
                        .getColumnIndex(Contacts.DISPLAY_NAME));   
                    return name;   
                }   
                
            } 
            
        }catch(Exception e){
            ErrorUtil.catchUtil2(mA, e);
        }
        finally {
        	 DbHelper.cursorClose(idCursor); //关闭游标
     		 DbHelper.cursorClose(phoneCursor); //关闭游标

     		
        }
        return phonenumber;  
    }
	
	/**
	 * 禁止自动重拨
	 */
	static void disableAutoRedial() {
		// Clears the flag that dialWithChecks resets to true for each background dial.
		autoRedialAllowed = false;
	}
	
	/**
	 * 对手机号码作处理
	 * @param destNumber
	 * @return
	 */
	public static String initMobile(String destNumber) {
		
		// Only numbers of 13 or more characters are stripped: "8613800138000" loses 2 characters
		// and "+8613800138000" loses 3, both giving "13800138000". Shorter or null input is
		// returned unchanged.
		if (destNumber != null&& destNumber.length() >= 13) {
			if (destNumber.startsWith("86")) {
				destNumber = destNumber.substring(2, destNumber.length());
			} else if (destNumber.startsWith("+86")) {
				destNumber = destNumber.substring(3, destNumber.length());
			}
		}
		
		return destNumber;
	}

	/**
	 * 校验是否当前是否处于漫游状态，校验是基于小区的LAC或CDMA系统ID信息
	 * @param activity
	 * @return
	 */
	public static boolean isRoaming(Activity activity) {
		// Returns true when the current cell is not in the stored list for its network type, or
		// when no cell info is stored at all. A cell that cannot be read gives false.
		String[] lacs = null;
		Double[] sysidss = null;
		
		try {
			Object locationInfo = SharedPreferencesUtil.LoadData(activity, "locationInfo");
			if (locationInfo != null) {
				Map<String, Object> mapObj = (Map<String, Object>) locationInfo;
				lacs = (String[]) mapObj.get("");
				sysidss = (Double[]) mapObj.get("");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String lac = null;
		TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);	
    	// CDMA网络的系统ID
    	int sid = 0;		    			
    	
    	//网络类型判断
		
		if (telephonyManager.getCellLocation() instanceof GsmCellLocation) {
    		//GSM网络
	    	GsmCellLocation gsmCellLocation = (GsmCellLocation)telephonyManager.getCellLocation();
	    	if (gsmCellLocation != null) {
	    		//HLA,LAC是系统定义的最基本小区属性
	    		int mHlaCode = gsmCellLocation.getLac(); //HLA 设置代码(高位数字) Home Location Area code (high digits)
	    		if (mHlaCode <= 0) {
	    			//基站掉电 或 SIM卡异常 或 不存在GSM网络     				
	    			Log.w(logTag, "");
	    			return false;
	    		}
	    		lac = Long.toHexString(mHlaCode).toUpperCase();
	    		if ( lac.length() > 2 ) {
	               	lac = lac.substring(0,2);
	            }		    		 
	    	}
		} else {
			//CDMA网络
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
			if (cdmaCellLocation == null) {
	    		//未能获取到小区信息
	    		Log.w(logTag, "网络类型获取不到,检查是否插卡");
	    		// A null CDMA location also covers the case where getCellLocation returns null,
	    		// because the instanceof test fails for null.
	    		return false;
	    	} else {
	    		int mSidCode = cdmaCellLocation.getSystemId();	    				    					
	    		if (mSidCode <= 0) {
	    			//对方非联通 或 SIM卡异常 或 不存在CDMA网络
	    			Log.w(logTag, "");
	    		}
	    		// A system id of 0 or below is kept, but then the stored-id comparison below is
	    		// skipped.
	    		sid = mSidCode;
	    	}
		}
    	
    	boolean isOutLocalArea = false;
		if ( ( (lac!=null) && (lacs!=null) ) ) {			
			isOutLocalArea = true;
			for (int i = 0; i < lacs.length; i++) {
				if (lac.equals(lacs[i])) {
					isOutLocalArea = false;
					break;
				}
			}
		} else if ( (sid > 0) && (sysidss!=null) ) {
			isOutLocalArea = true;
			for (int i = 0; i < sysidss.length; i++) {
				if (sysidss[i] != null && sysidss[i].doubleValue() == sid) {
					isOutLocalArea = false;
					break;
				}
			}
		} else if ( (lacs == null) && (sysidss == null) ) {
			//没有配置任何小区信息
			isOutLocalArea = true;
		}
		return isOutLocalArea;
	}
	
	public static void showMSG(Activity activity, String title,String message) {
    	// Shows a plain message dialog with a single neutral button.
    	new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNeutralButton("",new DismissListener()).show();
	}
	
	/**
	 * 发送短信
	 * @param activity
	 * @param type 显示类型，2：使用副号码发送
	 * @param strChangetatatus
	 * @param phonenum
	 * @param comefrom
	 * @param fromActivity
	 * @param loginModel
	 */
	public static void toSendSms(MainTabActivity activity, int type, String strChangetatatus, String phonenum, String comefrom, String fromActivity, LoginModel loginModel) {
		// A null login model does nothing. An smsSwitch of "0" disables SMS for every type, and
		// type 2 is also blocked while the sub-number is switched off and SMS is not allowed.
		if(loginModel!=null){
			if(loginModel.getSmsSwitch().equals("0")){
				Toast.makeText(activity,"此项功能正在建设中，敬请期待!", Toast.LENGTH_LONG).show();
			}else{
				if(type==2 && loginModel.getStatus().equals("0")&&loginModel.getAllowSMSWhenTurnOff().equals("0")){//副号码发短信，判断副号码是否关机
					Toast.makeText(activity, "副号码已关机，不能使用副号码发送短信！", Toast.LENGTH_LONG).show();
				} else {
					Intent intent=new Intent(activity, SendSMS.class);
					//type属性，0：初始化 1：主叫 2：副叫
					intent.putExtra("showtype", type);
					// strChangetatatus is passed as "strMainNumber" and phonenum as "strContent";
					// SendSMS reads these keys.
					intent.putExtra("strMainNumber", strChangetatatus);
					intent.putExtra("strContent", phonenum);
					intent.putExtra("comefrom", comefrom);
					intent.putExtra("loginModel", loginModel);
					intent.putExtra("fromActivity", fromActivity);
					activity.startActivity(intent);
				}
			}
		}
	}

}
