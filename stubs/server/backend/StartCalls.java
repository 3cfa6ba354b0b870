/*
 * Stand-in backend, the start and the main screen: the number's service info (getnuminfo), the login
 * by SMS code, the service's settings, the background poll (CyclicQuery.do), the update check, push
 * registration, favourites backup, fault reports, and the order records (queryorder, paynotice)
 * that the account-state gate and the payments share. A subscriber's own values override the
 * service's settings in these replies (e.g. "smsSwitch", "nsversion", "errorSwitch"); a subscriber
 * whose number "expires" (a trial or an unpaid number, at that time) is no business user after
 * it (userType -1 in the poll's status), and one the service "blocked" is logged out by the poll
 * (3005, with that text).
 */
package backend;

import static backend.BackendServer.centralReply;
import static backend.BackendServer.homeReply;
import static backend.BackendServer.md5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartCalls {
	private StartCalls() {
	}

	static void register(final BackendServer s) {
		s.central("getnuminfo", r -> centralReply("0000", "成功", numInfo(s, r.text("msisdn"))));
		s.central("setpush", r -> centralReply("0000", "成功", new HashMap<String, Object>()));
		s.central("fault", r -> {
			s.list("faults").addAll((List<Map<String, Object>>) r.body.get("faultlist"));
			// ErrorReporter reads the first header of the reply as a flat {resultCode}.
			Map<String, Object> reply = centralReply("0000", "成功", new HashMap<String, Object>());
			((Map<String, Object>) reply.get("header")).put("resultCode", "0000");
			return reply;
		});
		// The favourites a subscriber backed up (its "favourites"), restored to a phone whose list is empty.
		s.central("uploadcontacts", r -> {
			Map<String, Object> sub = s.subscribers.get(r.text("msisdn"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			sub.put("favourites", r.body.get("contacts"));
			return centralReply("0000", "成功", null);
		});
		s.central("downloadcontacts", r -> {
			Map<String, Object> sub = s.subscribers.get(r.text("msisdn"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			Object kept = sub.get("favourites");
			return centralReply("0000", "成功", kept != null ? kept : new ArrayList<Object>());
		});
		s.central("updateversion", r -> {
			// The service's version, when the client's (its header's appversion) is another.
			Map<?, ?> offered = (Map<?, ?>) s.service.get("version");
			boolean other = !offered.get("versionname").equals(r.header.get("appversion"));
			Map<String, Object> update = new LinkedHashMap<String, Object>();
			update.put("updateFlag", other ? 1 : 0);
			if (other) {
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("version", offered.get("versionname"));
				info.put("description", offered.get("updatelog"));
				info.put("url", downloadUrl(s, (String) offered.get("appurl")));
				update.put("updateInfo", info);
			}
			return centralReply("0000", other ? "有新版本" : "当前已是最新版本", update);
		});
		s.central("queryorder", r -> {
			List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : s.list("orders")) {
				if (r.text("msisdn").equals(order.get("msisdn"))) {
					orders.add(0, order);
				}
			}
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("orders", orders);
			list.put("systime", BackendServer.now());
			return centralReply("0000", "成功", list);
		});
		s.central("paynotice", r -> {
			Map<String, Object> order = s.order(r.body.get("orderid"));
			if (order == null) {
				return centralReply("2019", "订单不存在", null);
			}
			if (((Number) order.get("state")).intValue() == 1) {
				s.paid(order);
			}
			return centralReply("0000", "成功", null);
		});
		s.home("GetNewestVersion.do", r -> {
			Map<String, Object> version = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "appcode", "appname", "appurl", "updatelog", "versioncode",
					"versionname", "versiontype" }) {
				version.put(key, ((Map<?, ?>) s.service.get("version")).get(key));
			}
			version.put("appurl", downloadUrl(s, (String) version.get("appurl")));
			return homeReply("0000", "成功", version);
		});
		s.home("GetConfirmCode.do", r -> {
			// Type 1 is an applicant's registration code; the login's (type 0) is a subscriber's.
			boolean registering = "1".equals(r.text("type"));
			if (registering && r.sub != null) {
				return homeReply("3001", "您已经拥有副号码，请从我有副号码进行登录！", null);
			}
			if (!registering && r.sub == null) {
				return homeReply("1001", "鉴权用户名不存在", null);
			}
			Map<String, Object> info = new LinkedHashMap<String, Object>();
			// isSendSMS 1 (the auto-login after applying): the code goes back in the reply only.
			if ("1".equals(r.text("isSendSMS"))) {
				String code = String.format("%06d", s.random.nextInt(1000000));
				s.codes.put(r.msisdn, code);
				info.put("confirmCode", code);
			} else {
				info.put("confirmCode", s.sendCode(r.msisdn, registering ? "您的号盾注册验证码是%s，请在注册页输入。"
						: "您的号盾验证码是%s，请在登录页输入。"));
			}
			info.put("retrynum", 3);
			info.put("waitlimit", s.service.get("waitlimit"));
			return homeReply("0000", "成功", info);
		});
		s.home("VerifyMsisdn.do", r -> {
			String code = s.codes.get(r.msisdn);
			if (r.sub == null) {
				return homeReply("1001", "鉴权用户名不存在", null);
			}
			if (code == null || !md5(r.msisdn + code).equals(r.header.get("token"))
					|| !md5(r.rawBody + code).equals(r.header.get("sign"))) {
				return homeReply("1004", "验证码错误，请重新登录！", null);
			}
			s.codes.remove(r.msisdn);
			s.sessions.put(r.msisdn, code);
			Map<String, Object> loginInfo = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "accessCode", "allowCallWhenTurnOff", "allowSMSWhenTurnOff",
					"autoCode", "autoSecondCall", "ivr", "localArea", "smsAccessCode", "smsSwitch",
					"transferFlag" }) {
				loginInfo.put(key, s.setting(r.sub, key));
			}
			loginInfo.put("availabletimes", "0");
			loginInfo.put("helpMsg", s.list("help"));
			loginInfo.put("ssmnnumber", r.sub.get("ssmnnum"));
			loginInfo.put("status", r.sub.get("status"));
			loginInfo.put("userStatus", r.sub.get("userStatus"));
			loginInfo.put("userType", r.sub.containsKey("userType") ? r.sub.get("userType") : r.sub.get("usertype"));
			Map<String, Object> holder = new LinkedHashMap<String, Object>();
			holder.put("loginInfo", loginInfo);
			return homeReply("0000", "成功", holder);
		});
		s.home("ServiceConfig.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			if (r.sub.get("blocked") != null) {
				return homeReply("3005", (String) r.sub.get("blocked"), null);
			}
			Map<String, Object> config = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "accessCode", "allowCallWhenTurnOff", "allowSMSWhenTurnOff",
					"autoCode", "autoSecondCall", "ivr", "localArea", "noEnableNumMsg", "payTime",
					"regSmsAccessCode", "sedConfirmMsg", "sms2Switch", "smsAccessCode", "smsRegist",
					"smsSwitch", "unRegAccessCode", "unRegCMD" }) {
				config.put(key, s.setting(r.sub, key));
			}
			return homeReply("0000", "成功", config);
		});
		s.home("CyclicQuery.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			if (r.sub.get("blocked") != null) {
				return homeReply("3005", (String) r.sub.get("blocked"), null);
			}
			return homeReply("0000", "成功", cyclic(s, r.sub, ((Number) r.body.get("queryType")).intValue()));
		});
	}

	static Map<String, Object> numInfo(BackendServer s, String msisdn) {
		Map<String, Object> sub = s.subscribers.get(msisdn);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("homeurl", s.homeUrl);
		info.put("nsversion", s.setting(sub, "nsversion"));
		info.put("upgradeurl", downloadUrl(s, (String) ((Map<?, ?>) s.service.get("version")).get("appurl")));
		for (String key : new String[] { "openReg", "openTaste", "openActivate", "opensale", "ownopen",
				"unionpayopen", "alipayopen", "reg_sms", "sms_switch", "sms_channel", "limit", "payflag",
				"tasteday", "share", "weiShare" }) {
			info.put(key, s.setting(sub, key));
		}
		info.put("systime", String.valueOf(System.currentTimeMillis()));
		if (sub == null) {
			info.put("issubscriber", 0);
		} else {
			info.put("issubscriber", 1);
			// 1: the service checks the subscriber's real name at each login.
			info.put("chargetype", sub.containsKey("chargetype") ? sub.get("chargetype") : 0);
			for (String key : new String[] { "userid", "usertype", "state", "ssmnnum", "packageid",
					"pkgname", "pkgprice", "pkgperiod" }) {
				info.put(key, sub.get(key));
			}
			// The account's own fields, where the subscriber has them (package end, next package, own settings).
			for (String key : new String[] { "chargetime", "nextpkgname", "nextchargetime", "cancelable", "ownopen" }) {
				if (sub.containsKey(key)) {
					info.put(key, sub.get(key));
				}
			}
		}
		return info;
	}

	private static Map<String, Object> cyclic(BackendServer s, Map<String, Object> sub, int queryType) throws Exception {
		Map<String, Object> control = new LinkedHashMap<String, Object>();
		control.put("controlTime", s.service.get("controlTime"));
		control.put("errorSwitch", s.setting(sub, "errorSwitch"));
		if (queryType == 12) {
			control.put("locationInfo", BackendServer.JSON.writeValueAsString(homeReply("0000", "成功", s.service.get("areas"))));
			return control;
		}
		Map<String, Object> status = new LinkedHashMap<String, Object>();
		status.put("availabletimes", "0");
		status.put("packageName", sub.get("pkgname"));
		status.put("packageid", sub.get("packageid"));
		status.put("payFlag", s.service.get("payflag"));
		status.put("promptSwitch", "1");
		status.put("prompt_Type", sub.containsKey("prompt_Type") ? sub.get("prompt_Type") : 1);
		status.put("remind_flag", sub.containsKey("remind_flag") ? sub.get("remind_flag") : "0");
		status.put("restrictionType", sub.containsKey("restrictionType") ? sub.get("restrictionType") : "C");
		status.put("oweFeeNotice", sub.get("oweFeeNotice"));
		status.put("ssmnnumber", sub.get("ssmnnum"));
		status.put("status", sub.get("status"));
		status.put("userStatus", sub.get("userStatus"));
		status.put("userType", sub.containsKey("userType") ? sub.get("userType") : sub.get("usertype"));
		Object expires = sub.get("expires");
		if (expires != null && BackendServer.now().compareTo((String) expires) >= 0) {
			status.put("userType", -1);
		}
		control.put("statusInfo", BackendServer.JSON.writeValueAsString(homeReply("0000", "成功", status)));
		Map<String, Object> counts = new LinkedHashMap<String, Object>();
		counts.put("cdrCount", 0);
		counts.put("mtCount", s.unreadTexts(sub));
		control.put("pushCount", BackendServer.JSON.writeValueAsString(homeReply("0000", "成功", counts)));
		return control;
	}

	/** Where the service offers a file of its downloads (a path such as "download/ssmn.apk"). */
	static String downloadUrl(BackendServer s, String path) {
		return path == null || path.isEmpty() ? path : s.homeUrl.replace("/home/", "/") + path;
	}
}
