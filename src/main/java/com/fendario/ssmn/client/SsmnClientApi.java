/*
 * Wraps each server call the client makes. Most methods put their fields and the app version into
 * a body map, build a header with ApiUtil.getHeaderMap from simId (and usually imsi), send both
 * through ApiUtil.sendRequest to a named .do endpoint, and parse the reply into an envelope whose
 * header result code decides the outcome. Result codes are strings: "0000" is taken as success,
 * and "9999" is returned for rejected arguments or any caught exception, which is usually also
 * reported through ErrorReporter. GetPushCount, GetStatusInfo and PushInfo instead parse JSON the
 * caller already holds. VerifyMsisdn, through saveLoginInfo and saveCentralNumInfo, writes the
 * "loginModel" and "ServerUrl" entries in SharedPreferences; GetStatusInfo later updates
 * "loginModel" and setEnableNumber deletes it.
 */
package com.fendario.ssmn.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fendario.ssmn.R;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.login.help.HelpDb;
import com.fendario.ssmn.message.AnnounceEnvelope;
import com.fendario.ssmn.message.AnnounceInfo;
import com.fendario.ssmn.message.CdrCount;
import com.fendario.ssmn.message.CdrCountEnvelope;
import com.fendario.ssmn.message.CenterInfoBody;
import com.fendario.ssmn.message.CenterInfoResponse;
import com.fendario.ssmn.message.ConfirmEnvelope;
import com.fendario.ssmn.message.ConfirmInfo;
import com.fendario.ssmn.message.EchoEnvelope;
import com.fendario.ssmn.message.ErrorList;
import com.fendario.ssmn.message.ErrorListEnvelope;
import com.fendario.ssmn.message.LoginEnvelope;
import com.fendario.ssmn.message.LoginHolder;
import com.fendario.ssmn.message.LoginInfo;
import com.fendario.ssmn.message.PushEnvelope;
import com.fendario.ssmn.message.PushList;
import com.fendario.ssmn.message.ReplyEnvelope;
import com.fendario.ssmn.message.RequestEnvelope;
import com.fendario.ssmn.message.ResultHeader;
import com.fendario.ssmn.message.RestrictInfoEnvelope;
import com.fendario.ssmn.message.RestrictInfoList;
import com.fendario.ssmn.message.ServerAddress;
import com.fendario.ssmn.message.ServerAddressEnvelope;
import com.fendario.ssmn.message.ServiceConfig;
import com.fendario.ssmn.message.ServiceConfigEnvelope;
import com.fendario.ssmn.message.SmsConfig;
import com.fendario.ssmn.message.SmsConfigEnvelope;
import com.fendario.ssmn.setting.model.HelpMessage;
import com.fendario.ssmn.setting.model.RestrictInfo;
import com.fendario.ssmn.util.ApiUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.http.HttpUtil;
import com.caltario.json.JsonUtil;
import com.caltario.text.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端接口调用类
 */
public final class SsmnClientApi {

	/**
	 * 获取短信确认码
	 * 
	 * @param type
	 *            验证口令方式
	 * @param isSendSms
	 *            验证口令发送方式
	 */
	public static Map<String, Object> GetConfirmCode(Context context,
			String simId, int type, int isSendSms) {
		// Result map for the caller. On rejected input or an exception, only "resultCode" = "9999"
		// is set. A server code other than "0000" adds the diagnostic as "resultValue". Success
		// puts "0000" and the whole ConfirmInfo body.
		Map<String, Object> agRet = new HashMap<String, Object>();
		try {

			// 首先判断参数
			if (context == null
					|| StringUtil.isEmptyOrNull(simId)) {
				// This early return skips ErrorReporter, unlike the failures caught below.
				agRet.put("resultCode", "9999");
				return agRet;
			}

			// The two int arguments go into the body as given; neither is range-checked here.
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("version", ApiUtil.getVersion(context));
			body.put("type", type);
			body.put("isSendSMS", isSendSms);

			// The header here is built from simId alone, while most calls further down also pass
			// imsi.
			Map<String, Object> header = ApiUtil.getHeaderMap(simId);
			String resp = ApiUtil.sendRequest(context, header, body,
					"GetConfirmCode.do");

			// If getResponse yields null, getHeader throws a NullPointerException. A null header
			// makes getResultCode throw. Both reach the catch block and return "9999".
			ConfirmEnvelope messageEnvelope = (ConfirmEnvelope) ApiUtil
					.getResponse(resp, ConfirmEnvelope.class);
			ResultHeader head = messageEnvelope.getHeader();
			String resultCode = getResultCode(head);
			if (!resultCode.equals("0000")) {
				agRet.put("resultCode", resultCode);
				// The "" + prefix stores a null diagnostic as the text "null" rather than as a
				// null map value.
				agRet.put("resultValue", "" + head.getDiagnostic());
				return agRet;
			}

			ConfirmInfo responseBody = messageEnvelope.getBody();
			// bodyValidator throws on a null body, so the confirm code below is only read from a
			// present body.
			bodyValidator(responseBody);

			// 解析验证code
			String code = responseBody.getConfirmCode();
			// A "0000" reply without a confirm code still counts as failure. The throw is caught
			// below, reported, and turned into "9999".
			if (code == null) {
				throw new Exception("Error:ConfirmCode is null! ");
			}
			agRet.put("resultValue", responseBody);
			agRet.put("resultCode", "0000");
			return agRet;
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			agRet.put("resultCode", "9999");
		}
		return agRet;
	}

	/**
	 * 解析推送条目数
	 * 
	 * @param loginModel
	 *            业务用户登录信息
	 * @param RespGetPushCount
	 *            接收的json信息
	 */
	public static CdrCount GetPushCount(Context context,
			LoginModel loginModel, String RespGetPushCount) {
		// Stays null on every failure path, so a null result can mean missing arguments, empty
		// JSON, a non-"0000" code or a parse error. Only the body of a "0000" reply is returned.
		CdrCount cdrCount = null;
		try {
			// A null context or loginModel returns null without reporting. loginModel is not read
			// anywhere else in this method.
			if (context == null || loginModel == null)
				return cdrCount;
			if (StringUtil.isEmptyOrNull(RespGetPushCount))
				throw new Exception("Error:RespGetPushCount is null");
			// Parses JSON the caller already received; no request is sent here.
			CdrCountEnvelope envelope = JsonUtil.deserialize(RespGetPushCount,
					CdrCountEnvelope.class, null);
			ResultHeader header = envelope.getHeader();
			// headerValidatorNull throws on a null header and reports a "9999" code without
			// stopping. The check below then turns any code other than "0000" into a null result.
			headerValidatorNull(context, header);
			if (!"0000".equals(header.getResultCode()))
				return cdrCount;
			cdrCount = envelope.getBody();
			if (cdrCount == null)
				throw new Exception("Error:body is empty");
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
		return cdrCount;
	}

	/**
	 * 获取注册绑定信息
	 */
	public static Map<String, Object> GetRegistInfo(Context context,
			String simId, int appType) {

		// No argument is checked before the request. The map is filled as in GetConfirmCode, with
		// the ServiceConfig body as "resultValue" on success.
		Map<String, Object> agRet = new HashMap<String, Object>();

		try {
			// 构建请求body
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("version", ApiUtil.getVersion(context));

			// 构建头
			Map<String, Object> header = ApiUtil.getHeaderMap(simId);
			String resp = ApiUtil.sendRequest(context, header, body,
					"GetRegistInfo.do");

			ServiceConfigEnvelope messageEnvelope = (ServiceConfigEnvelope) ApiUtil
					.getResponse(resp, ServiceConfigEnvelope.class);
			ResultHeader head = messageEnvelope.getHeader();
			String resultCode = getResultCode(head);
			if (!resultCode.equals("0000")) {
				agRet.put("resultCode", resultCode);
				agRet.put("resultValue", head.getDiagnostic());
				return agRet;
			}
			ServiceConfig responseBody = messageEnvelope.getBody();
			bodyValidator(responseBody);
			// resultCode can only be "0000" at this point, since every other value returned above.
			agRet.put("resultCode", resultCode);
			agRet.put("resultValue", responseBody);
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			agRet.put("resultCode", "9999");
		}
		return agRet;
	}

	/**
	 * 解析状态信息并更新、保存登录信息
	 * 
	 * @param loginModel
	 *            业务用户登录信息
	 * @param RespGetStatusJson
	 *            接收的json信息
	 * @return 更新后的登录信息，失败时为null
	 */
	public static LoginModel GetStatusInfo(Context context,
			LoginModel loginModel, String RespGetStatusJson) {
		// Set only after every step passes, so null means a skipped update, a non-"0000" reply or
		// a caught exception.
		LoginModel returnModel = null;
		try {

			if (context == null || loginModel == null)
				return returnModel;

			if (StringUtil.isEmptyOrNull(RespGetStatusJson))
				throw new Exception("Error:RespGetStatusInfo is null");

			// The caller supplies the status JSON; nothing is requested here.
			AnnounceEnvelope announceEnvelope = JsonUtil.deserialize(
					RespGetStatusJson, AnnounceEnvelope.class, null);
			// 用户状态为K时将state置为2并保存
			if ("K".equals(announceEnvelope.getBody().getUserStatus())
					&& loginModel.getState() != 2) {
				// This runs before the header is checked, so a "K" status is saved with state 2
				// even if the result code turns out not to be "0000". A null body already throws
				// here at getUserStatus, and the method returns null.
				loginModel.setState(2);
				SharedPreferencesUtil.SaveData(context, "loginModel",
						loginModel);
			}

			ResultHeader header = announceEnvelope.getHeader();
			// A null header throws here; a "9999" code is reported and then returns null on the
			// next check.
			headerValidatorNull(context, header);
			if (!"0000".equals(header.getResultCode())) {
				return returnModel;
			}
			AnnounceInfo announceInfo = announceEnvelope.getBody();
			if (announceInfo == null)
				throw new Exception("Error:body is empty");
			announceInfo.getRestrictionType();
			// 用户状态由P变为N时清除缴费成功标志
			if ("P".equals(loginModel.getUserStatus())
					&& "N".equals(announceInfo.getUserStatus())) {
				// Must stay ahead of setUserStatus below, which overwrites the stored status and
				// would hide the P-to-N change.
				SharedPreferencesUtil.DeleteData(context,
						"paySuccess");
			}
			// 试用用户
			if (loginModel.getState() != null
					&& 5 == loginModel.getState()
					&& loginModel.getUserType() == 0) {
				// Trial case: stored state 5 and stored user type 0. A server user type of -1 then
				// marks the trial over. The null test guards the unboxing in 5 == getState().
				if (announceInfo.getUserType() == -1) {
					loginModel.setTestOver(true);
				}
			}
			// 用户类型变为-1
			if (loginModel.getUserType() != -1
					&& announceInfo.getUserType() == -1) {
				// Compares against the stored type before setUserType below replaces it. For
				// example, stored 0 and reported -1 sets the flag, while stored -1 and reported -1
				// does not.
				loginModel.setFomalOver(true);
			}
			if (!StringUtil.isEmptyOrNull(announceInfo.getPackageName())
					&& !announceInfo.getPackageName().equals(
							loginModel.getPackageName())) {
				// An empty or null package name from the server keeps the stored one.
				loginModel.setPackageName(announceInfo.getPackageName());
			}
			// These fields are copied from the reply without any check, replacing the stored
			// values.
			loginModel.setSubnumber(announceInfo.getSsmnnumber());
			loginModel.setStatus(announceInfo.getStatus());
			loginModel.setPromptType(announceInfo.getPrompt_Type());
			loginModel.setRestrictionType(announceInfo.getRestrictionType());
			loginModel.setUserType(announceInfo.getUserType());
			loginModel.setUserStatus(announceInfo.getUserStatus());
			loginModel.setPayflag(announceInfo.getPayFlag());
			loginModel.setPromptSwitch(announceInfo.getPromptSwitch());
			loginModel.setRemind_flag(announceInfo.getRemind_flag());
			// The notice is kept only when id, title and content are all non-empty and intime is
			// non-null and non-zero. Any other notice, or none, clears the stored one.
			if (announceInfo.getOweFeeNotice() != null
					&& !StringUtil.isEmptyOrNull(announceInfo.getOweFeeNotice()
							.getId())
					&& !StringUtil.isEmptyOrNull(announceInfo.getOweFeeNotice()
							.getTitle())
					&& !StringUtil.isEmptyOrNull(announceInfo.getOweFeeNotice()
							.getContent())
					&& announceInfo.getOweFeeNotice().getIntime() != null
					&& announceInfo.getOweFeeNotice().getIntime() != 0) {
				loginModel.setOweFeeNotice(announceInfo.getOweFeeNotice());
			} else {
				loginModel.setOweFeeNotice(null);
			}

			// The save result is only printed; returnModel is set whether or not the save
			// succeeded.
			boolean flag = SharedPreferencesUtil.SaveData(context,
					"loginModel", loginModel);
			System.out.println("JsonClient256 保存结果：" + flag);
			returnModel = loginModel;
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
		return returnModel;
	}

	// 查询中心信息列表
	public static Object ListCenterInfo(Context context, String simId,
			String imsi) {
		// Returns Object: the center list on success, otherwise a result code String, so callers
		// must test the type.
		try {
			if (context == null || simId == null || simId.equals("")
					|| imsi == null || imsi.equals(""))
				return "9999";
			// The header uses both simId and imsi; the body is sent empty.
			Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId, imsi);
			Map<String, Object> body = new HashMap<String, Object>();
			// 执行http访问服务器
			String json = ApiUtil.sendRequest(context, headerMap, body,
					"ListCenterInfo.do");

			CenterInfoResponse response = (CenterInfoResponse) ApiUtil
					.getResponse(json, CenterInfoResponse.class);
			// Reads the code directly instead of through getResultCode. A null header or null code
			// therefore throws a NullPointerException, which the catch turns into "9999".
			String resultCode = response.getHeader().getResultCode();
			if (!resultCode.equals("0000"))
				return resultCode;

			CenterInfoBody centerInfoBody = response.getBody();

			bodyValidator(centerInfoBody);

			return centerInfoBody.getCenterList();

		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			return "9999";
		}
	}

	// 推送数据列表
	public static Object PushInfo(Context context, String json) {
		// Same list-or-code return as ListCenterInfo, but it parses JSON passed in instead of
		// sending a request.
		try {
			if (context == null)
				return "9999";
			if (StringUtil.isEmptyOrNull(json))
				throw new Exception("Error:RespPushInfo is null");

			// 通过json得到对象
			PushEnvelope messageEnvelope = JsonUtil.deserialize(json,
					PushEnvelope.class, null);

			// A null header or null code throws here and ends as "9999" in the catch block.
			String resultCode = messageEnvelope.getHeader().getResultCode();
			if (!resultCode.equals("0000"))
				return resultCode;
			PushList responseBody = messageEnvelope.getBody();

			bodyValidator(responseBody);
			return responseBody.getPushList();
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			return "9999";
		}
	}

	/**
	 * 配置项下载
	 */
	public static Map<String, Object> ServiceConfig(Context context,
			String simId, String imsi, Integer openUssd) {

		// Same map shape as GetRegistInfo. openUssd is put into the body as given; no argument is
		// checked first.
		Map<String, Object> agRet = new HashMap<String, Object>();

		try {
			// 构建请求body
			Map<String, Object> body = new HashMap<String, Object>();

			body.put("version", ApiUtil.getVersion(context));
			body.put("openUssd", openUssd);

			// 构建头
			Map<String, Object> header = ApiUtil.getHeaderMap(simId, imsi);

			// 发送请求获取响应json
			String resp = ApiUtil.sendRequest(context, header, body,
					"ServiceConfig.do");

			// 解析json
			SmsConfigEnvelope messageEnvelope = (SmsConfigEnvelope) ApiUtil
					.getResponse(resp, SmsConfigEnvelope.class);
			ResultHeader head = messageEnvelope.getHeader();
			String resultCode = getResultCode(head);
			if (!resultCode.equals("0000")) {
				agRet.put("resultCode", resultCode);
				agRet.put("resultValue", head.getDiagnostic());
				return agRet;
			}
			SmsConfig responseBody = messageEnvelope.getBody();
			bodyValidator(responseBody);
			agRet.put("resultCode", resultCode);
			agRet.put("resultValue", responseBody);
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			agRet.put("resultCode", "9999");
		}
		return agRet;
	}

	/**
	 * Logs the device in. It sends the device id and version, then on success builds and stores a
	 * fresh LoginModel through saveLoginInfo. It returns saveLoginInfo's code, a server code other
	 * than "0000", "7777" when the reported user type is -1, or "9999" on an exception.
	 */
	public static String VerifyMsisdn(Context context, String simId,
			String imsi, CentralNumInfo centralNumInfo) {
		try {
			// 请求body
			Map<String, Object> body = new HashMap<String, Object>();
			// getDeviceId may return null; that value is put into the body unchanged.
			body.put("deviceToken", getDeviceId(context));
			body.put("version", ApiUtil.getVersion(context));

			// 获取请求头
			Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId, imsi,
					body);
			// 执行http访问服务器
			String json = ApiUtil.sendRequest(context, headerMap, body,
					"VerifyMsisdn.do");

			LoginEnvelope envelope = (LoginEnvelope) ApiUtil.getResponse(json,
					LoginEnvelope.class);
			// getResultCode never returns null. It maps a missing code to "", which is not "0000"
			// and so is returned as the result.
			String resultCode = getResultCode(envelope.getHeader());
			if (resultCode != null && !"0000".equals(resultCode))
				return resultCode;

			// 校验body，并保存登录信息
			LoginHolder loginHolder = envelope.getBody();

			// bodyValidator rejects a null holder. A null LoginInfo inside it throws at
			// getUserType and ends as "9999".
			bodyValidator(loginHolder);
			LoginInfo loginInfo = loginHolder.getLoginInfo();

			// 用户类型为-1时返回7777
			if (-1 == loginInfo.getUserType())
				return "7777";

			return saveLoginInfo(context, simId, imsi, loginInfo,
					centralNumInfo);
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			return "9999";
		}
	}

	// 保存登录信息
	private static String saveLoginInfo(Context context, String simId,
			String imsi, LoginInfo loginInfo, CentralNumInfo centralNumInfo) {
		try {
			// A new LoginModel is saved in place of the stored one by saveCentralNumInfo. Fields
			// set neither here nor there do not carry over from an earlier login.
			LoginModel loginModel = new LoginModel();
			// The SIM id and IMSI are stored as the model's login name and password.
			loginModel.setLoginName(simId);
			loginModel.setPassWord(imsi);
			loginModel.setIvr(loginInfo.getIvr());
			loginModel.setAccessCode(loginInfo.getAccessCode());
			loginModel.setSmsAccessCode(loginInfo.getSmsAccessCode());
			loginModel.setSubnumber(loginInfo.getSsmnnumber());
			loginModel.setStatus(loginInfo.getStatus());
			loginModel.setAllowCallWhenTurnOff(loginInfo
					.getAllowCallWhenTurnOff());
			loginModel.setAllowSMSWhenTurnOff(loginInfo.getAllowSMSWhenTurnOff());
			// centralNumInfo is dereferenced here, so a null one throws and returns "9999" before
			// anything is saved.
			loginModel.setSmsSwitch(centralNumInfo.getSms_switch() + "");

			// Fixed starting values for prompt type, restriction type and pay time. GetStatusInfo
			// later replaces prompt and restriction type with server values.
			loginModel.setPromptType(1);
			loginModel.setRestrictionType("C");
			loginModel.setAutoCode(loginInfo.getAutoCode());
			loginModel.setAutoSecondCall(loginInfo.getAutoSecondCall());
			loginModel.setLocalArea(loginInfo.getLocalArea());
			loginModel.setUserType(loginInfo.getUserType());
			loginModel.setUserStatus(loginInfo.getUserStatus());

			loginModel.setPayTime("24");
			loginModel.setTransferFlag(loginInfo.getTransferFlag());
			// A central info that saveCentralNumInfo could not save fails the login with "9999".
			if (!saveCentralNumInfo(context, loginModel, centralNumInfo))
				return "9999";
			// 保存帮助问答（帮助页面从本地帮助表读取）
			if (loginInfo.getHelpMsg() != null) {
				// Help entries are written after saveCentralNumInfo has stored the model. A
				// failure here returns "9999" even though the login model is already saved.
				HelpDb helpDb = new HelpDb(context);
				for (HelpMessage helpMsg : loginInfo.getHelpMsg()) {
					helpDb.create(helpMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			return "9999";
		}
		return "0000";
	}

	/**
	 * 获取服务器地址
	 * 
	 * @param context
	 * @param imsi
	 */
	private static Map<String, Object> fetchServerBelong(Context context,
			String imsi) {

		// Unlike the other requests, this one builds the JSON itself. It wraps header and body in
		// one object and posts it with HttpUtil.httpPost to the resource server URL plus
		// GetServerBelong.do, bypassing ApiUtil.sendRequest.
		Map<String, Object> agRet = new HashMap<String, Object>();
		try {
			// 构建请求url
			String url = context.getString(R.string.serverurl)
					+ "GetServerBelong.do";

			// 构建请求header和body
			Map<String, Object> headerObj = new HashMap<String, Object>();
			// The header is built from imsi alone; the body adds a fixed service name next to the
			// version.
			headerObj.put("header", ApiUtil.getHeaderMap(imsi));
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("version", ApiUtil.getVersion(context));
			body.put("serviceName", "SSMN");
			headerObj.put("body", body);

			String json = JsonUtil.serialize(headerObj);

			// 发送请求获取响应json
			Log.i("发送信息：", json);
			// The full request JSON is logged before sending, and the reply is logged after.
			String resp = HttpUtil.httpPost(url, json, "UTF-8");

			Log.i("接收信息：", resp + "");

			// 解析json
			ServerAddressEnvelope messageEnvelope = (ServerAddressEnvelope) ApiUtil
					.getResponse(resp, ServerAddressEnvelope.class);
			ResultHeader head = messageEnvelope.getHeader();
			String resultCode = getResultCode(head);
			// A null header throws in getResultCode and ends as "9999". A missing code becomes "",
			// which is returned as "resultCode" with the diagnostic.
			if (resultCode != null && !resultCode.equals("0000")) {
				agRet.put("resultCode", resultCode);
				agRet.put("resultValue", head.getDiagnostic());
				return agRet;
			}
			ServerAddress responseBody = messageEnvelope.getBody();
			bodyValidator(responseBody);
			String resultValue = responseBody.getServerAddress();
			// 解析url
			if (resultValue == null) {
				// A "0000" reply with no address is turned into "9999" by the catch below.
				throw new Exception("Error:ServerAddress is null! ");
			}
			agRet.put("resultCode", resultCode);
			agRet.put("resultValue", resultValue);

		} catch (Exception e) {
			// Failures here are only logged and printed; nothing is sent to ErrorReporter.
			Log.i("获取服务器地址异常：", String.valueOf(e.getMessage()));
			e.printStackTrace();
			agRet.put("resultCode", "9999");
		}
		return agRet;
	}

	/**
	 * 获取服务器地址并保存
	 * 
	 * @param context
	 *            上下文
	 * @param imsi
	 * @return Map 0000：获取成功 9999：获取失败 其他：服务端返回的失败编码
	 */
	public static Map<String, Object> getServerUrl(Context context,
			String imsi, int type) {
		Map<String, Object> agRet = new HashMap<String, Object>();
		Map<String, Object> temp;
		try {
			// 首先获取服务器地址
			temp = fetchServerBelong(context, imsi);
			if (!((String) temp.get("resultCode")).equals("0000")) {
				return temp;
			}
			// Only a successful write of "ServerUrl" reports "0000". A failed write returns "9999"
			// even though the address was fetched.
			if (!SharedPreferencesUtil.saveString(context, "ServerUrl",
					(String) temp.get("resultValue"))) {
				agRet.put("resultCode", "9999");
				return agRet;
			}
			agRet.put("resultCode", "0000");
		} catch (Exception e) {
			e.printStackTrace();
			agRet.put("resultCode", "9999");
		}
		return agRet;
	}

	/**
	 * 将从中心端获取到的信息保存到客户端
	 * 
	 * @param context
	 *            上下文
	 * @param loginModel
	 *            登录信息
	 * @param centralNumInfo
	 *            中心端返回的信息
	 * @return false when a required field is missing or saving fails
	 */
	public static boolean saveCentralNumInfo(Context context,
			LoginModel loginModel, CentralNumInfo centralNumInfo) {
		try {
			// Nsversion and share content are set on the caller's model before any check, so they
			// stay changed even when false is returned. The upgrade URL is copied only when
			// nsversion is 1.
			loginModel.setNsversion(centralNumInfo.getNsversion());
			if (centralNumInfo.getNsversion() == 1)
				loginModel.setUpgradeurl(centralNumInfo.getUpgradeurl());
			loginModel.setShareContent(centralNumInfo.getShare());

			if (centralNumInfo.getState() != null) {
				// If any required field is missing, the method returns false before the ServerUrl,
				// loginModel and sim_id writes at the end. A partly valid state therefore persists
				// nothing.
				if (centralNumInfo.getUserid() == null
						|| centralNumInfo.getUsertype() == null
						|| centralNumInfo.getPkgname() == null
						|| centralNumInfo.getPackageid() == null
						|| centralNumInfo.getPkgprice() == null)
					return false;
				// When called from saveLoginInfo, this subnumber replaces the one copied from
				// LoginInfo.
				loginModel.setState(centralNumInfo.getState());
				loginModel.setSubnumber(centralNumInfo.getSsmnnum());// 副号码
				loginModel.setUserid(centralNumInfo.getUserid());
				loginModel.setUsertype(centralNumInfo.getUsertype());
				loginModel.setPkgname(centralNumInfo.getPkgname());// 套餐名
				loginModel.setPackageid(centralNumInfo.getPackageid());
				loginModel.setPkgperiod(centralNumInfo.getPkgperiod());
				loginModel.setPkgprice(centralNumInfo.getPkgprice());
				loginModel.setChargetime(centralNumInfo.getChargetime());
				loginModel.setPayflag(centralNumInfo.getPayflag());
				loginModel.setNextpkgname(centralNumInfo.getNextpkgname());// 下一套餐名称
				loginModel
						.setNextchargetime(centralNumInfo.getNextchargetime());

				loginModel.setIssubscriber(centralNumInfo.getIssubscriber());
				loginModel.setIsremote(centralNumInfo.getIsremote());
				loginModel.setRemotetips1(centralNumInfo.getRemotetips1());
				loginModel.setRemotetips2(centralNumInfo.getRemotetips2());
				loginModel.setRemotetips3(centralNumInfo.getRemotetips3());
				loginModel.setOwnopen(centralNumInfo.getOwnopen());
				loginModel.setUnionpayopen(centralNumInfo.getUnionpayopen());
				loginModel.setAlipayopen(centralNumInfo.getAlipayopen());
				loginModel.setHasorder(centralNumInfo.getHasorder());
				loginModel.setOpenussd(centralNumInfo.getOpenussd());
				loginModel.setWeiShare(centralNumInfo.getWeiShare());

				// Trial check for state 5 and user type 0. Bad trial data (null or negative
				// tasteday, empty systime or chargetime) only logs an error. This branch must stay
				// ahead of the arriveTime call, which unboxes tasteday and would throw on null.
				if (centralNumInfo.getState() == 5
						&& loginModel.getUserType() == 0
						&& (centralNumInfo.getTasteday() == null
								|| centralNumInfo.getTasteday() < 0
								|| StringUtil.isEmptyOrNull(centralNumInfo
										.getSystime()) || StringUtil
									.isEmptyOrNull(centralNumInfo
											.getChargetime()))) {
					Log.e("JsonClient", "体验的参数有误");
				}

				else if (centralNumInfo.getState() == 5
						&& loginModel.getUserType() == 0
						&& arriveTime(centralNumInfo.getSystime(),
								centralNumInfo.getChargetime(),
								centralNumInfo.getTasteday())) {
					// Set when arriveTime(systime, chargetime, tasteday) holds. For example, with
					// tasteday 3 the reminder is set when chargetime is at most 2 days after
					// systime.
					loginModel.setTestTishi(true);
					// String concatenation stores a null tips value as the text "null".
					loginModel.setTestTips(centralNumInfo.getChargetimetips()
							+ "");
				}

			}
			// From here on, the code runs whether or not state is null. It ends by writing
			// "ServerUrl" from homeurl, the model itself, and the current SIM serial under
			// "sim_id".
			loginModel.setSmsSwitch(String.valueOf(centralNumInfo
					.getSms_switch()));
			loginModel.setSms_channel(centralNumInfo.getSms_channel());
			loginModel.setCancelable(centralNumInfo.getCancelable());

			// 服务器地址
			SharedPreferencesUtil.saveString(context, "ServerUrl",
					centralNumInfo.getHomeurl());

			// 保存登录对象
			SharedPreferencesUtil.SaveData(context, "loginModel",
					loginModel);
			// 保存SIM卡序列号
			SharedPreferencesUtil.saveString(context, "sim_id",
					getSimId(context));

		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			return false;
		}
		return true;
	}

	/**
	 * 判断两个时间相差的天数是否不超过 tasteday - 1，时间格式 yyyyMMddHHmmss
	 * 
	 * @param starttime
	 *            起始时间
	 * @param endtime
	 *            结束时间
	 * @param tasteday
	 *            天数
	 */
	public static boolean arriveTime(String starttime, String endtime,
			int tasteday) {
		try {
			// A new formatter is made on each call. A string it cannot parse makes parse throw,
			// and the method returns false.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			long start = format.parse(endtime).getTime();
			long end = format.parse(starttime).getTime();
			// 毫秒ms
			long diff = start - end;

			double dDays = diff / 1000.0 / 60.0 / 60.0 / 24.0;

			// Example with tasteday 3: an endtime 1.5 days after starttime gives 1.5 <= 2, so
			// true; 2.5 days gives false. An endtime before starttime gives negative dDays, which
			// passes for any tasteday of 1 or more.
			if (dDays <= tasteday - 1)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * 获取SIM卡序列号，取不到时返回空串
	 */
	public static String getSimId(Context context) {
		String simId = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null serial becomes "" so callers and the "sim_id" entry never receive null.
		simId = tm.getSimSerialNumber();
		simId = simId == null ? "" : simId;
		return simId;
	}

	/**
	 * 获取设备ID
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike getSimId, a null device id is returned as is.
		deviceId = tm.getDeviceId();
		return deviceId;
	}

	/**
	 * 判断当前网络是否漫游
	 */
	public static boolean isRoaming(Context context) {
		boolean flag = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo returns null, which counts as not roaming.
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null)
			flag = info.isRoaming();
		return flag;
	}

	/**
	 * 验证返回信息body是否为null
	 */
	public static boolean bodyValidate(Object body) {
		if (body == null) {
			return false;
		}
		return true;
	}

	/**
	 * 验证信息body是否为null，为null时抛出异常
	 */
	public static void bodyValidator(Object body) throws Exception {
		// Lets callers stop on a null body with an exception that their catch blocks turn into
		// "9999".
		if (!bodyValidate(body))
			throw new Exception("Error:body is null! ");
	}

	/**
	 * 验证返回头是否为null，结果码为9999时上报错误
	 */
	public static void headerValidatorNull(Context context, ResultHeader head)
			throws Exception {
		if (head == null)
			throw new Exception("Error:MessageHead is null! ");
		// A "9999" code is only reported, not thrown, so callers still have to check the code
		// themselves.
		if ("9999".equals(head.getResultCode())) {

			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, new Exception("9999:"
							+ head.getDiagnostic()));
		}
	}

	/**
	 * 获取结果码，为null时返回空串
	 */
	public static String getResultCode(ResultHeader head) throws Exception {
		if (head == null)
			throw new Exception("Error:MessageHead is null! ");
		String resultCode = head.getResultCode();
		// Returns "" for a missing code so that callers can call equals without a null check; ""
		// never equals "0000".
		if (resultCode == null)
			return "";
		return resultCode;
	}

	/**
	 * 设置用户状态及提醒方式
	 * 
	 * @return String 0000：成功 9999：失败 其他：失败原因
	 */
	public static String setSsmnStatus(Context context, String simId,
			String imsi, int operate, int promptType) {
		// Delegates with a null remindFlag, which the full overload sends as "-1".
		return setSsmnStatus(context, simId, imsi, operate, promptType, null);
	}

	/**
	 * 设置用户状态及提醒方式
	 * 
	 * @param remindFlag
	 *            拨号通知，为空时传"-1"
	 * @return String 0000：成功 9999：失败 其他：失败原因
	 */
	public static String setSsmnStatus(Context context, String simId,
			String imsi, int operate, int promptType, String remindFlag) {
		// Holds the header code as returned; a missing code comes back as "" from getResultCode.
		String returnMessage = "0000";
		try {
			// 首先判断参数
			if (simId == null || simId.equals("") || imsi == null
					|| imsi.equals("")) {
				// Only simId and imsi are checked here; context is not, unlike setRestrictionType.
				return "9999";
			}
			Map<String, Object> body = new HashMap<String, Object>();

			body.put("operate", operate);
			body.put("prompt_Type", promptType);
			body.put("version", ApiUtil.getVersion(context));

			// An empty or null flag is sent as "-1". Every body field is in place before
			// getHeaderMap receives the body below.
			if (StringUtil.isEmptyOrNull(remindFlag)) {
				body.put("remind_flag", "-1");
			} else {
				body.put("remind_flag", remindFlag);
			}

			// 根据simId和imsi获取请求头
			Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId, imsi,
					body);

			// 执行http访问服务器
			String json = ApiUtil.sendRequest(context, headerMap, body,
					"SetSsmnStatus.do");

			// 获取响应实体类
			EchoEnvelope messageEnvelope = (EchoEnvelope) ApiUtil.getResponse(
					json, EchoEnvelope.class);

			// No body is read; only the header code decides the result.
			returnMessage = getResultCode(messageEnvelope.getHeader());

		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			return "9999";
		}
		return returnMessage;
	}

	/**
	 * 设置黑白名单类型
	 * 
	 * @return String 0000：成功 9999：失败 其他：失败原因
	 */
	public static String setRestrictionType(Context context, String simId,
			String imsi, String type) {
		// Starts at "9999", so the argument check returns failure without a request.
		String resultCode = "9999";
		try {
			// 首先判断参数
			if (context == null
					|| simId == null
					|| simId.equals("")
					|| imsi == null
					|| imsi.equals("")
					|| type == null
					|| type.equals(""))
				return resultCode;

			Map<String, Object> body = new HashMap<String, Object>();
			body.put("type", type);
			body.put("version", ApiUtil.getVersion(context));

			// 根据simId和imsi获取请求头
			Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId, imsi,
					body);

			// 执行http访问服务器
			String json = ApiUtil.sendRequest(context, headerMap, body,
					"SetRestrictionType.do");

			// 获取响应实体类
			ReplyEnvelope messageEnvelope = (ReplyEnvelope) ApiUtil
					.getResponse(json, ReplyEnvelope.class);

			// A null header throws and becomes "9999"; a missing code is returned as "".
			resultCode = getResultCode(messageEnvelope.getHeader());

		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			return "9999";
		}
		return resultCode;
	}

	/**
	 * 添加黑白名单
	 * 
	 * @param type
	 *            类型("B"或"W")
	 * @param restrictInfoList
	 *            黑/白名单号码
	 * @return "0000" : 成功；"0001"：类型不合理；其他：失败
	 */
	public static String addRestrictNumber(Context context, String simId,
			String imsi, String type, List<RestrictInfo> restrictInfoList) {
		// Returns "0000", "0001" for a type other than "B" or "W", "9999" for rejected input or an
		// exception, another server code, or a message listing the numbers the server rejected.
		String returnMessage = "0000";
		try {
			// 首先判断参数
			if (context == null || simId == null || simId.equals("")
					|| imsi == null || imsi.equals("") || type == null
					|| type.equals("") || restrictInfoList == null
					|| restrictInfoList.size() == 0) {
				returnMessage = "9999";
				return returnMessage;
			}
			// The empty checks come first, so "B" or "W" is tested only on a non-empty type. Any
			// other value, lowercase included, gives "0001".
			if (type.equals("B") || type.equals("W")) {
				Map<String, Object> body = new HashMap<String, Object>();
				body.put("type", type);
				body.put("restrictInfoList", restrictInfoList);
				body.put("version", ApiUtil.getVersion(context));
				Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId,
						imsi, body);
				String json = ApiUtil.sendRequest(context, headerMap, body,
						"AddRestrictNumber.do");
				ErrorListEnvelope messageEnvelope = (ErrorListEnvelope) ApiUtil
						.getResponse(json, ErrorListEnvelope.class);
				// Read directly from the header, so a null header or null code throws and ends as
				// "9999".
				returnMessage = messageEnvelope.getHeader().getResultCode();
				if (returnMessage.equals("0000")) {
					ErrorList errorList = messageEnvelope.getBody();
					// A null body, null list or empty list keeps "0000".
					if (errorList != null) {
					List<RestrictInfo> list = errorList.getErrorList();
					if (list != null && list.size() > 0) {
						// Example: if the server rejects 123 and 456, the result is "号码：123 456
						// 添加失败", with two spaces before the suffix because each number is followed
						// by one.
						StringBuffer numbers = new StringBuffer("");
						numbers.append("号码：");
						for (int i = 0; i < list.size(); i++) {
							String callingAddress = list.get(i)
									.getCallingAddress();
							numbers.append(callingAddress + " ");
						}
						numbers.append(" 添加失败");
						returnMessage = numbers.toString();
					}
					}
				}
			} else {
				returnMessage = "0001";// 失败
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			returnMessage = "9999";
		}
		return returnMessage;
	}

	/**
	 * 删除黑白名单
	 * 
	 * @param type
	 *            类型("B"或"W")
	 * @param restrictInfoList
	 *            黑/白名单号码
	 * @return "0000" : 成功；"0001"：类型不合理；其他：失败
	 */
	public static String deleteRestrictNumber(Context context, String simId,
			String imsi, String type, List<RestrictInfo> restrictInfoList) {
		// Same return codes as addRestrictNumber, but sent to DeleteRestrictNumber.do.
		String returnMessage = "0000";
		try {
			// 首先判断参数
			if (context == null || simId == null || simId.equals("")
					|| imsi == null || imsi.equals("") || type == null
					|| type.equals("") || restrictInfoList == null
					|| restrictInfoList.size() == 0)
				return "9999";
			if (type.equals("B") || type.equals("W")) {
				Map<String, Object> body = new HashMap<String, Object>();
				body.put("type", type);
				body.put("restrictInfoList", restrictInfoList);
				body.put("version", ApiUtil.getVersion(context));

				Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId,
						imsi, body);
				String json = ApiUtil.sendRequest(context, headerMap, body,
						"DeleteRestrictNumber.do");
				ErrorListEnvelope messageEnvelope = (ErrorListEnvelope) ApiUtil
						.getResponse(json, ErrorListEnvelope.class);

				returnMessage = messageEnvelope.getHeader().getResultCode();
				if (returnMessage.equals("0000")) {
					ErrorList errorList = messageEnvelope.getBody();
					// A "0000" reply without a body returns success at once.
					if(errorList==null){
						return "0000";
					}
					List<RestrictInfo> list = errorList.getErrorList();
					if (list != null && list.size() > 0) {
						StringBuffer numbers = new StringBuffer("");
						numbers.append("号码：");
						for (int i = 0; i < list.size(); i++) {
							String callingAddress = list.get(i)
									.getCallingAddress();
							numbers.append(callingAddress + " ");
						}
						numbers.append(" 删除失败");
						// Replaces "0000" with the failure text, for example "号码：123  删除失败" for
						// one rejected number.
						returnMessage = numbers.toString();
					}
				}
			} else {
				returnMessage = "0001";// 失败
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			returnMessage = "9999";
		}
		return returnMessage;
	}

	/**
	 * 从服务器查询黑白名单列表
	 * 
	 * @param type
	 *            类型("B"或"W")
	 * @return 返回List<RestrictInfo> 一个黑白名单列表 失败时会返回错误码
	 */
	public static Object listRestrictNumbers(Context context, String simId,
			String imsi, String type) {
		// Holds the String code for the paths that do not return a list directly.
		Object returnMessage;
		try {
			// 首先判断参数
			if (context == null || simId == null || simId.equals("")
					|| imsi == null || imsi.equals("") || type == null
					|| type.equals("")) {
				returnMessage = "9999";
				return returnMessage;
			}
			if (type.equals("B") || type.equals("W")) {
				Map<String, Object> body = new HashMap<String, Object>();
				body.put("type", type);
				body.put("version", ApiUtil.getVersion(context));

				Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId,
						imsi, body);
				String json = ApiUtil.sendRequest(context, headerMap, body,
						"ListRestrictNumbers.do");
				RestrictInfoEnvelope messageEnvelope = (RestrictInfoEnvelope) ApiUtil
						.getResponse(json, RestrictInfoEnvelope.class);

				String resultCode = getResultCode(messageEnvelope.getHeader());
				// Any code other than "0000", including "" for a missing code, is returned as the
				// String result.
				if (!resultCode.equals("0000"))
					return resultCode;

				RestrictInfoList restrictInfoList = messageEnvelope.getBody();
				// A "0000" reply without a body yields an empty list instead of a failure. A body
				// whose inner list is null returns that null.
				if (restrictInfoList == null) {
					return new ArrayList<RestrictInfo>();
				}
				return restrictInfoList.getRestrictInfoList();

			} else {
				// Any type other than "B" or "W" skips the request and returns "0001".
				returnMessage = "0001";// 失败
			}

		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			returnMessage = "9999";
		}
		return returnMessage;
	}

	/**
	 * 设置启用的号码
	 * 
	 * @param chosenNumber
	 *            选择的号码
	 * @param unchooseNum
	 *            未被选择的号码
	 * @param packageId
	 *            套餐ID
	 * @return String 0000：成功 9999：失败 其他：失败原因
	 */
	public static String setEnableNumber(Context context, String simId,
			String imsi, String chosenNumber, List<String> unchooseNum,
			int type, long packageId) {

		// Starts at "9999"; no argument is checked before the request.
		String resultCode = "9999";
		try {
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("type", type);
			// activationCode is always -1, and the chosen number is sent as a one-element array
			// next to the unchosen list.
			body.put("activationCode", -1);
			body.put("chooseNum", new String[] { chosenNumber });
			body.put("unchooseNum", unchooseNum);
			body.put("packageid", packageId);
			body.put("version", ApiUtil.getVersion(context));

			Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId, imsi,
					body);
			String json = ApiUtil.sendRequest(context, headerMap, body,
					"SetEnableNumber.do");
			RequestEnvelope messageEnvelope = (RequestEnvelope) ApiUtil
					.getResponse(json, RequestEnvelope.class);
			resultCode = getResultCode(messageEnvelope.getHeader());
			// On success with any type other than 3, the stored "loginModel" entry is deleted, so
			// anything reading it afterwards finds nothing until a new model is saved.
			if (resultCode.equals("0000") && type != 3) {
				SharedPreferencesUtil.DeleteData(context, "loginModel");
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			resultCode = "9999";
		}
		return resultCode;
	}

	/**
	 * 取消未选择的副号码，失败时只记录日志
	 * 
	 * @param unchooseNum
	 *            未被选择的号码
	 */
	public static void cancelSubNumber(Context context, String simId,
			String imsi, List<String> unchooseNum, int type) {

		// Returns nothing. A non-"0000" code is only logged; an exception is logged and also
		// reported.
		try {
			// 首先判断参数
			if (unchooseNum == null || unchooseNum.size() == 0)
				return;

			// Reached only with a non-empty list. context, simId and imsi are not checked before
			// the request.
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("unchooseNum", unchooseNum);
			body.put("version", ApiUtil.getVersion(context));

			Map<String, Object> headerMap = ApiUtil.getHeaderMap(simId, imsi,
					body);
			String json = ApiUtil.sendRequest(context, headerMap, body,
					"CancleEnableNumber.do");
			RequestEnvelope messageEnvelope = (RequestEnvelope) ApiUtil
					.getResponse(json, RequestEnvelope.class);

			// A null header throws here and takes the catch path; a missing code becomes "" and
			// logs the failure.
			String returnMessage = getResultCode(messageEnvelope.getHeader());
			if (!returnMessage.equals("0000")) {
				Log.e("JsonClient", "副号码解锁失败");
			}

		} catch (Exception e) {
			Log.e("JsonClient", "副号码解锁失败");
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
	}
}
