/*
 * Runs a background polling loop for the logged-in user. Each round it sends a counter tick to
 * MainTabActivity, then calls CyclicQuery.do to refresh status info, fee notices, push counts, the
 * poll interval and an error switch. For users whose status is not "P", it also refreshes central
 * number info, syncs stored contacts and fetches area info, each only once its due time has
 * passed. Due times live in SharedPreferences: saveNextQueryTime writes them and isQueryTimeDue
 * reads them. startThread and stopThread own the single worker through the volatile thread field.
 * The loop ends when that field no longer names the running thread, or when the activity or the
 * static user is null.
 */
package com.fendario.ssmn;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.a.ConfirmResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.CdrCount;
import com.fendario.ssmn.message.ControlEnvelope;
import com.fendario.ssmn.message.ControlInfo;
import com.fendario.ssmn.message.LocationEnvelope;
import com.fendario.ssmn.message.LocationInfo;
import com.fendario.ssmn.message.ResultHeader;
import com.fendario.ssmn.service.db.PushInfoStore;
import com.fendario.ssmn.store.dao.ContactsStore;
import com.fendario.ssmn.store.entity.ContactInfo;
import com.fendario.ssmn.store.entity.ContactsDownloadResponse;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.LoginUtil;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.json.JsonUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定时任务线程，用来承载定时任务
 * 
 */
public final class ScheduleTaskThread implements Runnable {
	private final String logTag = "ScheduleTaskThread";
	/**
	 * Identity of the only worker allowed to loop. It is volatile so that run's loop condition
	 * sees stopThread clearing it from another thread.
	 */
	private volatile Thread thread; // 当前线程
	private MainTabActivity mainActivity;
	/**
	 * Static and public, so every instance and the static queryCentralFew share one user. The
	 * three-argument constructor replaces it, the one-argument constructor keeps the current
	 * value, and run stops looping once it is null.
	 */
	public static LoginModel user = null;
	private PushInfoStore taskService;
	/**
	 * Cached error switch. It is loaded from preferences on the first successful poll and then
	 * kept in step with what the server sends.
	 */
	String errorSwitch = null;
	// 轮询类型：1 中央，3 收藏通讯录，12 区域信息
	private final int centralQueryType = 1;
	private final int storeQueryType = 3;
	private final int locationQueryType = 12;
	/**
	 * Seconds slept between rounds. It starts at 30 and is replaced by any positive controlTime in
	 * a reply.
	 */
	private long intervalSeconds = 30;
	/**
	 * Round counter; its remainder by 10 goes to statusHandler each round, giving 0, 1, …, 9, 0, …
	 */
	private int tick = 0;

	public ScheduleTaskThread(MainTabActivity mainActivity, PushInfoStore taskService,
			LoginModel aUser) {
		this.mainActivity = mainActivity;
		ScheduleTaskThread.user = aUser;
		this.taskService = taskService;

	}

	public ScheduleTaskThread(MainTabActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void run() {
		// stopThread sets thread to null, and a later startThread installs a new Thread, so this
		// check ends the loop for any worker that is no longer current.
		while (Thread.currentThread() == thread) {// 线程一直在运行
			try {
				if(mainActivity==null||user==null) break;//用户登出后mainActivity或user为空，结束轮询
				// 通知主界面计数
				mainActivity.statusHandler.sendEmptyMessage((tick++)%10);
				
				// 现在，只有登录用户需要调用这个时间
				if (NetUtil.checkNetOn(mainActivity)&&user!=null) {
					// Status "P" or user type -1 polls type 1 (central). Every other user polls
					// type 3, whose reply also carries the push counts handled below.
					int queryType;
					if ("P".equals(user
							.getUserStatus())
							|| user.getUserType() == -1) {
						queryType = centralQueryType;
					} else {
						queryType = storeQueryType;
					}
					// 轮训接口
					try {
						// 访问网络
						String name = user.getLoginName();
						String password = user.getPassWord();
						LoginModel newdata = null;
						Map<String, Object> mapParam = new HashMap<String, Object>();
						mapParam.put("queryType", queryType);

						mapParam.put("version", ApiUtil.getVersion(mainActivity));

						String reqJsonClient = ApiUtil.sendRequest(
								mainActivity, ApiUtil.getHeaderMap(name,
										password), mapParam,
								"CyclicQuery.do");
						ControlEnvelope respEnvelope = (ControlEnvelope) ApiUtil.getResponse(
								reqJsonClient, ControlEnvelope.class);
						ResultHeader respHeader = respEnvelope.getHeader();
						SsmnClientApi.headerValidatorNull(mainActivity,
								respHeader);
						String resultCode = respHeader.getResultCode();

						// Code 3005 hands the server's diagnostic to LoginUtil.quiteLogin. Any
						// code other than 3005 and 0000 ends this step with nothing done.
						if ("3005".equals(resultCode)) {
							LoginUtil.quiteLogin(user, mainActivity,
									respHeader.getDiagnostic());
						} else if ("0000".equals(resultCode)) {
							ControlInfo body = respEnvelope.getBody();
							// A success reply without a body is turned into an exception so that
							// it reaches ErrorReporter below.
							if (body == null) {
								throw new Exception(
										"Error:RespCyclicQueryBody is empty");
							}
							// 填充新手、新手结束时间、通讯录、上网是否开启（如果新手，查询号码池拿出剩余数量）
							String statusInfoEncrypt = body.getStatusInfo();
							if(user!=null){//值为空说明此时用户正在退出，此时后面步骤无需执行
							
							newdata = SsmnClientApi.GetStatusInfo(
									mainActivity, user, statusInfoEncrypt);

							if (newdata != null) {
								// A fresh Message has what 0, the same as one counter tick, so
								// this one differs only by carrying the new LoginModel in obj.
								Message msg = new Message();
								msg.obj = newdata;
								mainActivity.statusHandler.sendMessage(msg);
							}
							if (newdata!=null&&newdata.getOweFeeNotice() != null){
								String oweFeeNotice = SharedPreferencesUtil.loadString(mainActivity,"oweFeeNotice");
								// The notice text is saved under "oweFeeNotice", and a
								// notification is posted only when nothing is saved yet or the
								// saved text differs. Seeing the same notice again only logs.
								if(StringUtil.isEmptyOrNull(oweFeeNotice)||!(StringUtil.isEmptyOrNull(oweFeeNotice)||oweFeeNotice.equals(newdata.getOweFeeNotice().getContent()))){
									//记录此欠费信息并提示
									SharedPreferencesUtil.saveString(mainActivity,"oweFeeNotice",newdata.getOweFeeNotice().getContent());
									NotificationManager nmManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
					                 Notification notification = new Notification( R.drawable.icn_ssmn, "号盾", System.currentTimeMillis());         //动态信息文字
					                 Intent startIntent = new Intent(mainActivity,MainTabActivity.class);  
					                 startIntent.putExtra("tab","msgCenter_tab");
					                 // A tap reopens MainTabActivity with extra tab=msgCenter_tab.
					                 // FLAG_UPDATE_CURRENT refreshes the extras of an existing
					                 // PendingIntent with request code 0.
					                 startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
					                 PendingIntent pendingIntent = PendingIntent.getActivity(mainActivity, 0,  
					                 		startIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
					                 notification.setLatestEventInfo(mainActivity, "号盾", "您有新的缴费通知", pendingIntent);  
					                 // Notification id 0 is reused, so a newer fee notice replaces
					                 // the earlier one.
					                 nmManager.notify(0, notification);   
								}else{
									//欠费已经提示过
									Log.i(logTag,"欠费已提示");
								}
							}else if(newdata!=null&&newdata.getOweFeeNotice() == null){
								//没有欠费，一定要把以前的欠费信息注销掉。不然以后提示不出了。
								SharedPreferencesUtil.DeleteData(mainActivity,"oweFeeNotice");
							}
							}
							// 轮询是储存池，需要填充总数相关数据
							if (queryType == storeQueryType) {
								// arg1 carries the CDR count and arg2 the MT count to
								// pushCountHandler. A null result from GetPushCount sends nothing.
								String pushCountEncrypt = body.getPushCount();
								if(user!=null){//可能用户正在登出
								CdrCount cdrCount = SsmnClientApi.GetPushCount(
										mainActivity, user, pushCountEncrypt);
								if (cdrCount != null) {
									Message msg = new Message();
									msg.arg1 = cdrCount.getCdrCount();
									msg.arg2 = cdrCount.getMtCount();
									mainActivity.pushCountHandler.sendMessage(msg);
								}
								}
							}

							// Zero or negative keeps the previous interval. For example,
							// controlTime 60 makes the sleep below 60 × 1000 = 60000 ms.
							if (body.getControlTime() > 0) {
								intervalSeconds = body.getControlTime();
							}
							//返回值赋值
							if(errorSwitch==null)
								errorSwitch = SharedPreferencesUtil.loadString(mainActivity,"errorSwitch");
							//空判断
							if(!StringUtil.isEmptyOrNull(body.getErrorSwitch()))
							{
								if(!body.getErrorSwitch().equals(errorSwitch))
								{
									errorSwitch = body.getErrorSwitch();
									SharedPreferencesUtil.saveString(mainActivity,"errorSwitch",body.getErrorSwitch());
								}
							}
						}
					} catch (Exception e) {
						// A failure in this poll is reported and logged but does not stop the
						// second phase or the sleep.
						ErrorReporter.regAndSendErrRec(mainActivity,
								ErrorLevel.ERROR_LEVEL_ERROR, e);
						e.printStackTrace();
					}
				}
				// Second phase, for users on the network whose status is not "P". It runs even
				// when the first poll failed.
				if(NetUtil.checkNetOn(mainActivity)&&user!=null&&!"P".equals(user.getUserStatus())){
					// With a state set, central number info and the contact sync run. Each checks
					// its own saved due time and returns at once when that time has not passed.
					if(user.getState() != null){
						queryCentralFew(true);
						// 同步通讯录
						synCentralContacts();
					}
					try {
						// Area polling uses the type 2 due slot ("getTimeInfo") while the request
						// sends queryType 12. That slot is advanced only inside
						// handleLocationResponse after the area data is stored, so a failed or
						// non-0000 round asks again next time.
						if(isQueryTimeDue(2)){
						String name = user.getLoginName();
						String password = user.getPassWord();
						Map<String, Object> mapParam = new HashMap<String, Object>();
						mapParam.put("queryType", locationQueryType);
						mapParam.put("version", ApiUtil.getVersion(mainActivity));
						String reqJsonClient = ApiUtil.sendRequest(
								mainActivity, ApiUtil.getHeaderMap(name,
										password), mapParam,
								"CyclicQuery.do");

						ControlEnvelope respEnvelope = (ControlEnvelope) ApiUtil.getResponse(
								reqJsonClient, ControlEnvelope.class);
						ResultHeader respHeader = respEnvelope.getHeader();
						SsmnClientApi.headerValidatorNull(mainActivity,
								respHeader);
						String resultCode = respHeader.getResultCode();

						if ("0000".equals(resultCode)) {
							ControlInfo body = respEnvelope.getBody();
							if (body == null) {
								throw new Exception(
										"Error:RespCyclicQueryBody is empty");
							}
							// 处理区域信息
							handleLocationResponse(body.getLocationInfo());
							// Same interval rule as the first poll; when both replies carry a
							// positive value, this later one wins.
							if (body.getControlTime() > 0) {
								intervalSeconds = body.getControlTime();
							}
						}
						}
					} catch (Exception e) {
						ErrorReporter.regAndSendErrRec(mainActivity,
								ErrorLevel.ERROR_LEVEL_ERROR, e);
						e.printStackTrace();
					}
				}
				
				// 按轮询间隔休眠
				Thread.sleep(intervalSeconds * 1000);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates a worker only when none is recorded, so repeated calls do nothing until stopThread
	 * clears the field. It is synchronized with stopThread so the two never interleave.
	 */
	public synchronized void startThread() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * 在这里根据中央的更新时间表，决定新手是否需要去更新中央
	 */
	public void queryCentralFew(boolean needcheckQueryTime){
		try {
			// Passing false skips the due check. Once a reply arrives, the next due time becomes
			// the coming midnight even for a non-0000 code. An exception before that keeps the old
			// time, so the next round tries again.
			if(isQueryTimeDue(1)||!needcheckQueryTime){
				AutoLoginHelper helper = new AutoLoginHelper(mainActivity,
						null, user.getLoginName());
				Map<String, Object> mapNum = helper.getNumInfo();
				String resultCode = (String) mapNum.get("resultCode");
				if ("0000".equals(resultCode)) {
					CentralNumInfo numInfo = (CentralNumInfo) mapNum
							.get("resultValue");
					// Only a 0000 reply stores the CentralNumInfo found under "resultValue" for
					// the current user.
					SsmnClientApi.saveCentralNumInfo(mainActivity, user, numInfo);
				}else{
					Log.e(logTag, "轮询中央接口失败"+resultCode);
				}
				saveNextQueryTime(centralQueryType);
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(mainActivity,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
	}
	/**
	 * Same fetch and store as the instance method, but with no due-time check and no due time
	 * saved. It reads the static user; a null user ends in the catch below, which reports it.
	 */
	public static void queryCentralFew(Activity mainActivity){
		try {
			AutoLoginHelper helper = new AutoLoginHelper(mainActivity, null,
					user.getLoginName());
			Map<String, Object> mapNum = helper.getNumInfo();
			String resultCode = (String) mapNum.get("resultCode");
			if ("0000".equals(resultCode)) {
				CentralNumInfo numInfo = (CentralNumInfo) mapNum
						.get("resultValue");
				SsmnClientApi.saveCentralNumInfo(mainActivity, user, numInfo);
			}else{
				Log.e("调用中央接口", "轮询中央接口失败"+resultCode);
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(mainActivity,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
	}
	/**
	 * 在这里根据中央的更新时间表，决定是否需要上传或下载中央通讯录
	 */
	public void synCentralContacts() {
		try {
			// Due under slot 3 ("getTimeStoreInfo"), which saveNextQueryTime sets seven days
			// ahead.
			if(isQueryTimeDue(storeQueryType)){
				Integer status = SharedPreferencesUtil.loadInt(mainActivity, "isnewbie");
				// 同步中央通讯录
				ContactsStore service = new ContactsStore(mainActivity);
				// An empty local "store" list pulls the server copy down; any stored row pushes
				// the local list up instead. Only one direction runs per call.
				List<String[]> storeLists = service.queryAll("store");
				int count = storeLists.size();
				Log.i("收藏号码数★=====：", "" + storeLists.size());
				if (count == 0) {
					downloadContacts(service);
				} else {
					uploadContacts();
				}
				// Reached after an upload whatever its outcome, since uploadContacts catches its
				// own errors. It is skipped when downloadContacts throws, so a failed download is
				// retried on the next round.
				saveNextQueryTime(storeQueryType);
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(mainActivity,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
	}

	/**
	 * 上传通讯录
	 */
	private void uploadContacts() {
		try {
			Map<String, Object> mapHeader = ServerApi.getHeaderMap(
					mainActivity, "uploadcontacts");
			Map<String, Object> mapParam = new HashMap<String, Object>();
			String msisdn = user.getLoginName();
			List<ContactInfo> contacts = new ArrayList<ContactInfo>();
			ContactsStore service = new ContactsStore(mainActivity);
			// In each row, index 2 holds the number and index 3 the name; other columns are not
			// sent.
			ArrayList<String[]> localContacts = service.query(msisdn);
			if (localContacts != null && localContacts.size() > 0) {
				for (int i = 0; i < localContacts.size(); i++) {
					ContactInfo contact = new ContactInfo();
					String[] contactInfo = localContacts.get(i);
					String contactName = contactInfo[3];
					String contactNum = contactInfo[2];
					contact.setContactsName(contactName);
					contact.setContactsNum(contactNum);
					contacts.add(contact);
				}
			}

			// An empty contacts list is still sent when the local query returns nothing.
			mapParam.put("msisdn", msisdn);
			mapParam.put("contacts", contacts);
			String reqJsonClient = ServerApi.sendRequest(mainActivity, mapHeader, mapParam,
					"uploadcontacts");

			ConfirmResponse confirmResponse = (ConfirmResponse) ServerApi.getResponse(reqJsonClient,
					ConfirmResponse.class);
			ResponseHeader respHeader = confirmResponse
					.getHeader();
			ServerApi.headerValidatorNull(mainActivity, respHeader);
			String resultCode = respHeader.getRcode();
			// A non-0000 code becomes an exception carrying the diagnostic, so it is reported the
			// same way as a network failure.
			if ("0000".equals(resultCode)) {
				Log.d("ScheduleTaskThread.UploadContracts", "上传通讯录成功");
			}else{
				throw new Exception(respHeader.getDiagnostic());
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(mainActivity,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("SchedultTaskThread.UploadContracts", "上传通讯录异常", e);
		}
	}

	/**
	 * 保存下次轮询的时间<br>
	 * 类型3为七天后的零点，其余类型为次日零点<br>
	 * 类型1、2以map保存，都有一个time的key；类型3直接保存时间戳
	 */
	private void saveNextQueryTime(int queryType) {
		try {
			// Worked example: called on a Tuesday at 15:20, type 3 gives the following Tuesday at
			// 00:00:00, and any other type gives Wednesday at 00:00:00.
			Calendar stime = Calendar.getInstance();
			if (queryType == storeQueryType) {
				stime.add(Calendar.DAY_OF_MONTH, 7);
			} else {
				stime.add(Calendar.DATE, 1);
			}
			stime.set(Calendar.HOUR_OF_DAY, 0);
			stime.set(Calendar.MINUTE, 0);
			stime.set(Calendar.SECOND, 0);
			long ts = stime.getTimeInMillis();
			Map<String, Long> mapTime = new HashMap<String, Long>();
			mapTime.put("time", ts);
			// 记录执行轮询的时间
			if (queryType == 1) {
				SharedPreferencesUtil.SaveData(mainActivity,
						"getTimeInfoCentral", mapTime);
			} else if (queryType == 2) {
				SharedPreferencesUtil.SaveData(mainActivity, "getTimeInfo",
						mapTime);
			} else if (queryType==3){
				SharedPreferencesUtil.saveLong(mainActivity, "getTimeStoreInfo",ts);
			}else {
				Log.e("无效的值", "不应该到这里");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断对应类型保存的下次轮询时间是否已到
	 */
	private boolean isQueryTimeDue(int type) {
		try {
			Map<String, Long> mapData = null;
			long oldTime = 0;
			// 读取下次轮询的时间
			if (type == 1) {
				mapData = (Map<String, Long>) SharedPreferencesUtil.LoadData(
						mainActivity, "getTimeInfoCentral");
			} else if (type == 2) {
				mapData = (Map<String, Long>) SharedPreferencesUtil.LoadData(
						mainActivity, "getTimeInfo");
			}else if(type==3){
				oldTime = SharedPreferencesUtil.loadLong(mainActivity, "getTimeStoreInfo");
			} else {
				Log.e("无效的值", "不应该到这里");
			}
			if (mapData != null) {
				oldTime = (Long) mapData.get("time");
			}
			long curTime = System.currentTimeMillis();
			// Due only strictly after the saved time. An exception while reading, such as a stored
			// value of another class, answers not due.
			if (curTime > oldTime) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 下载联系人通讯录
	 */
	private void downloadContacts(ContactsStore service) throws Exception {
		Map<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("msisdn", user.getLoginName());
		Map<String, Object> mapHeader = ServerApi.getHeaderMap(
				mainActivity, "downloadcontacts");
		String reqJsonClient = ServerApi.sendRequest(mainActivity, mapHeader,
				mapParam, "downloadcontacts");

		ContactsDownloadResponse response = (ContactsDownloadResponse) ServerApi.getResponse(
				reqJsonClient, ContactsDownloadResponse.class);

		ResponseHeader header = response.getHeader();
		ServerApi.headerValidatorNull(mainActivity, header);
		String resultCode = header.getRcode();
		// A null result code is treated like 0000, and the body is stored.
		if (resultCode != null && !resultCode.equals("0000")) {
			Log.e("联系人下载失败","接口返回："+resultCode);
		} else {
			// Each downloaded contact is saved through ContactsStore under the user's login name.
			// Any exception here propagates to synCentralContacts.
			for (ContactInfo contact : response.getBody()) {
				service.save(user.getLoginName(), contact.getContactsNum(),
						contact.getContactsName());
			}
		}
	}
	/**
	 * Clears the field before interrupting, so that when the worker wakes from its sleep the loop
	 * condition in run is already false.
	 */
	public synchronized void stopThread() {
		try {
			if (thread != null) {//调用interrupt()方法的时候，正处于阻塞状态（wait,sleep)的线程会被唤醒并报一个异常
				Thread t = thread;
				thread = null;
				t.interrupt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void handleLocationResponse(String locationEnvelopeStr) {
		try {
			// Any failure in here, including both area arrays missing, is logged and reported
			// without advancing the type 2 due time, so the next round fetches again.
			if (StringUtil.isEmptyOrNull(locationEnvelopeStr)) {
				throw new Exception("Error:RespGetLocationInfo is null");
			}
			LocationEnvelope locationEnvelope = JsonUtil.deserialize(
					locationEnvelopeStr,
					LocationEnvelope.class, null);
			// 检查是否错误 
			String resultCode = SsmnClientApi.getResultCode(locationEnvelope.getHeader());
			if (!resultCode.equals("0000")) {
				throw new Exception("获取区域信息失败");
			}
			// 存储的操作
			LocationInfo locationInfo = locationEnvelope.getBody();
			if (locationInfo == null) {
				throw new Exception("区域信息的消息体为空");
			}
			String[] lac = locationInfo.getLac();
			Double[] sid = locationInfo.getSid();
			if (lac == null && sid == null) {
				throw new Exception("区域信息为空");
			}
			Map<String,Object> locationMap = new HashMap<String,Object>();
			// Entries equal to "-1" are dropped. For example, {"-1","4021"} is stored as {"4021"},
			// while {"-1"} stores the key with a null value. A null or empty array adds no key at
			// all.
			if (lac != null && lac.length > 0) {
				List<String> lacList = new ArrayList<String>();
				for (int i = 0; i < lac.length; i++) {
					//只要不是所有位数都是-1，都去掉 -1就当占位符了。
					if(!"-1".equals(lac[i])) lacList.add(lac[i]);
				}
				if(lacList.size()==0){
					locationMap.put("lac", null);
				}else{
					String[] lacUp = new String[lacList.size()];
					lacList.toArray(lacUp);
					locationMap.put("lac", lacUp);
				}
			} else {
				Log.i(logTag, "lac区域信息为空");
			}

			if (sid != null && sid.length > 0) {
				List<Double> sidList = new ArrayList<Double>();
				for (int i = 0; i < sid.length; i++) {
					//只要不是所有位数都是-1，都去掉 -1就当占位符了。
					if(-1d!=sid[i].doubleValue()) sidList.add(sid[i]);
				}
				if(sidList.size()==0){
					locationMap.put("sid", null);
				}else{
					Double[] sidUp = new Double[sidList.size()];
					sidList.toArray(sidUp);
					locationMap.put("sid", sidUp);
				}
				
			} else {
				Log.i(logTag, "sid区域信息为空");
			}
			// The map is saved whole under "locationInfo" before slot 2 moves to the next
			// midnight.
			SharedPreferencesUtil.SaveData(mainActivity, "locationInfo", locationMap);
			saveNextQueryTime(2);
		} catch (Exception e) {
			Log.e(logTag, "获取区域信息失败");
			ErrorReporter.regAndSendErrRec(mainActivity,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
	}
}
