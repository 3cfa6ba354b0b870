/*
 * Stand-in backend, applying for a sub number and paying for it: the registration code (getvercode,
 * checkvercode), the registration settings (GetRegistInfo.do), the free numbers and the packages of
 * the data file ("numbers", "packages") as the central and the home protocol offer them, holding a
 * number (choosessmnnum, LockEnableNumber.do, SetEnableNumber.do), the order (orderssmnnum), what
 * paying it does (the applicant becomes a subscriber), the real-name state (checkidentity), and the
 * apply SMS with its second confirmation. A number that someone holds or has is offered to no one
 * else; one taken meanwhile gets the code the app checks for.
 */
package backend;

import static backend.BackendServer.centralReply;
import static backend.BackendServer.homeReply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApplyCalls {
	private ApplyCalls() {
	}

	static void register(final BackendServer s) {
		s.central("getvercode", r -> {
			String msisdn = r.text("msisdn");
			Map<String, Object> state = new LinkedHashMap<String, Object>();
			state.put("nsversion", s.service.get("nsversion"));
			state.put("upgradeurl", ((Map<?, ?>) s.service.get("version")).get("appurl"));
			state.put("issubscriber", s.subscribers.containsKey(msisdn) ? 1 : 0);
			state.put("opensale", s.service.get("opensale"));
			state.put("homeurl", s.homeUrl);
			state.put("registInfo", BackendServer.JSON.writeValueAsString(registInfo(s)));
			state.put("waitlimit", s.service.get("waitlimit"));
			// The free trial's terms, which its detail screen shows.
			state.put("tips", s.service.get("freeLimit"));
			// In presale the code comes with this call; otherwise GetConfirmCode.do sends it.
			if (!s.subscribers.containsKey(msisdn) && is(s.service.get("opensale"), 1)) {
				s.sendCode(msisdn, "您的号盾注册验证码是%s，请在注册页输入。");
			}
			return centralReply("0000", "成功", state);
		});
		s.central("checkvercode", r -> {
			String msisdn = r.text("msisdn");
			// Without the registration code (reg_sms 0) no code is asked for.
			if ((r.text("vercode") != null || is(s.service.get("reg_sms"), 1))
					&& (s.codes.get(msisdn) == null || !s.codes.get(msisdn).equals(r.text("vercode")))) {
				return centralReply("1001", "验证码错误，请重新输入！", null);
			}
			Map<String, Object> profile = new LinkedHashMap<String, Object>();
			profile.put("issubscriber", s.subscribers.containsKey(msisdn) ? 1 : 0);
			List<Map<String, Object>> numbers = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> n : free(s, msisdn)) {
				Map<String, Object> price = new LinkedHashMap<String, Object>();
				price.put("ssmn", n.get("number"));
				price.put("price", n.get("price"));
				numbers.add(price);
			}
			profile.put("ssmnnum", numbers);
			profile.put("packages", s.list("packages"));
			profile.put("homeurl", s.homeUrl);
			return centralReply("0000", "成功", profile);
		});
		s.central("choosessmnnum", r -> {
			String msisdn = r.text("msisdn");
			if (unpaidOrder(s, msisdn) != null) {
				return centralReply("2035", "还有未支付的订单", null);
			}
			boolean held = hold(s, msisdn, r.text("ssmnnum"), null);
			return centralReply(held ? "0000" : "2010", held ? "成功" : "号码已被占用", null);
		});
		s.central("orderssmnnum", r -> {
			String msisdn = r.text("msisdn");
			Map<String, Object> pkg = find(s.list("packages"), "id", r.body.get("packageid"));
			int payway = ((Number) r.body.get("payway")).intValue();
			if (s.subscribers.containsKey(msisdn) && unpaidOrder(s, msisdn) == null) {
				return centralReply("2028", "您已经有副号码啦", null);
			}
			if (payway == 3 || payway == 4) {
				// The free trial and the number card: TrialCalls.
				return TrialCalls.order(s, r, payway);
			}
			if (pkg == null) {
				return centralReply("2013", "订单创建失败！", null);
			}
			if (!hold(s, msisdn, r.text("ssmnnum"), pkg.get("id"))) {
				return centralReply("2010", "号码已被占用", null);
			}
			if (payway == 0) {
				// Paid by the phone bill: the apply SMS completes it.
				return centralReply("0000", "成功", null);
			}
			if (payway != 1 && payway != 2) {
				return centralReply("2011", "支付方式错误，请重新选择！", null);
			}
			// Until it is paid, the applicant holds the number as a subscriber who has not paid ("P"),
			// to the order's last pay time.
			Map<String, Object> applicant = subscribe(s, msisdn, r.text("ssmnnum"), pkg.get("id"), "P");
			// One unpaid registration order at a time: ordering again updates it.
			Map<String, Object> order = unpaidOrder(s, msisdn);
			if (order == null) {
				order = s.newOrder(msisdn, applicant, 2, 0);
			}
			applicant.put("expires", order.get("expire"));
			long amount = ((Number) pkg.get("price")).longValue()
					+ ((Number) find(s.list("numbers"), "number", r.text("ssmnnum")).get("price")).longValue();
			order.put("amount", amount);
			order.put("onlinepay", amount);
			order.put("ssmnNumber", r.text("ssmnnum"));
			order.put("packageid", pkg.get("id"));
			order.put("payway", payway);
			Map<String, Object> pay = new LinkedHashMap<String, Object>();
			pay.put("orderid", order.get("id"));
			pay.put("tn", order.get("tn"));
			return centralReply("0000", "成功", pay);
		});
		s.whenPaid(2, r -> subscribe(s, r.msisdn, (String) r.body.get("ssmnNumber"), r.body.get("packageid"), "N"));
		s.central("checkidentity", r -> {
			Map<String, Object> sub = s.subscribers.get(r.text("msisdn"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			// authStatus as the app keeps it: 1 verified, 2 under review, 3 refused; none yet.
			Object auth = sub.get("authStatus");
			String code = auth == null ? (is(s.setting(sub, "realname"), 1) ? "2040" : "2043")
					: is(auth, 1) ? "2041" : is(auth, 2) ? "2045" : "2042";
			return centralReply(code, code.equals("2042") ? "实名认证未通过，请重新提交" : "成功", null);
		});
		s.home("GetRegistInfo.do", r -> homeReply("0000", "成功", registInfo(s)));
		s.home("ListEnableNumber.do", r -> {
			if (!s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			// The home protocol has no prices: it offers the free numbers.
			List<String> numbers = new ArrayList<String>();
			for (Map<String, Object> n : free(s, r.msisdn)) {
				if (is(n.get("price"), 0)) {
					numbers.add((String) n.get("number"));
				}
			}
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("numberList", numbers);
			return homeReply("0000", "成功", list);
		});
		s.home("LockEnableNumber.do", r -> {
			if (!s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			String number = String.valueOf(((List<?>) r.body.get("lockNum")).get(0));
			boolean held = hold(s, r.msisdn, number, null);
			return homeReply(held ? "0000" : "3003", held ? "成功" : "号码已被占用", null);
		});
		s.home("ListPackages.do", r -> {
			if (!s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> pkg : s.list("packages")) {
				if (!is(pkg.get("type"), 2)) {
					Map<String, Object> product = new LinkedHashMap<String, Object>(pkg);
					product.remove("period");
					product.put("price", yuan(pkg));
					products.add(product);
				}
			}
			return homeReply("0000", "成功", products);
		});
		s.home("SetEnableNumber.do", r -> {
			if (!s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			String number = String.valueOf(((List<?>) r.body.get("chooseNum")).get(0));
			if (!hold(s, r.msisdn, number, r.sub != null ? null : r.body.get("packageid"))) {
				return homeReply("2010", "号码已被占用", null);
			}
			if (r.sub != null && is(r.body.get("type"), 3)) {
				// A subscriber's new number takes the old one's place.
				release(s, (String) r.sub.get("ssmnnum"));
				r.sub.put("ssmnnum", number);
			}
			return homeReply("0000", "成功", null);
		});
		s.sms((from, to, text) -> {
			String access = (String) s.service.get("regSmsAccessCode");
			Map<String, Object> sub = s.subscribers.get(from);
			if (from == null || !access.equals(to)) {
				return false;
			}
			// With the second confirmation on, the number waits ("P") for the reply.
			boolean confirm = "1".equals(s.service.get("sms2Switch")) || "2".equals(s.service.get("sms2Switch"));
			boolean apply = text.trim().equalsIgnoreCase((String) s.service.get("smsRegist"));
			if (sub == null && apply) {
				Map<String, Object> held = find(s.list("numbers"), "holder", from);
				if (unpaidOrder(s, from) != null) {
					s.sendSms(access, from, "号盾：您的副号码订单尚未支付，请在客户端完成支付。");
					return true;
				}
				if (held == null || held.get("packageid") == null) {
					s.sendSms(access, from, "号盾：您还没有选好副号码和套餐，请在客户端选好后再发送申请短信。");
					return true;
				}
				subscribe(s, from, (String) held.get("number"), held.get("packageid"), confirm ? "P" : "N").put("usertype", 1);
				if (confirm) {
					s.sendSms(access, from, "号盾：您申请开通副号码" + held.get("number") + "，请回复是确认开通。");
				}
				return true;
			}
			if (sub != null && "P".equals(sub.get("userStatus")) && is(sub.get("usertype"), 1) && apply) {
				// A registration by SMS that the service has not confirmed: the apply command again.
				if (confirm) {
					s.sendSms(access, from, "号盾：您申请开通副号码" + sub.get("ssmnnum") + "，请回复是确认开通。");
				} else {
					sub.put("userStatus", "N");
					s.sendSms(access, from, "号盾：您的副号码" + sub.get("ssmnnum") + "已开通，欢迎使用。");
				}
				return true;
			}
			if (sub != null && "P".equals(sub.get("userStatus"))
					&& (text.trim().equals("是") || text.trim().equalsIgnoreCase("Y"))) {
				sub.put("userStatus", "N");
				s.sendSms(access, from, "号盾：您的副号码" + sub.get("ssmnnum") + "已开通，欢迎使用。");
				return true;
			}
			return false;
		});
	}

	/** The registration settings, as getvercode (inside registInfo) and GetRegistInfo.do give them. */
	static Map<String, Object> registInfo(BackendServer s) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("regFlag", String.valueOf(s.service.get("openReg")));
		info.put("unRegTip", s.service.get("unRegTip"));
		info.put("noEnableNumMsg", s.service.get("noEnableNumMsg"));
		info.put("sedConfirmMsg", s.service.get("sedConfirmMsg"));
		info.put("smsAccessCode", s.service.get("regSmsAccessCode"));
		info.put("smsRegist", s.service.get("smsRegist"));
		info.put("payTime", s.service.get("payTime"));
		info.put("sms2Switch", s.service.get("sms2Switch"));
		return info;
	}

	/** The data file's numbers that this msisdn may have: held by no one else, no one else's sub number. */
	static List<Map<String, Object>> free(BackendServer s, String msisdn) {
		List<Map<String, Object>> free = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> n : s.list("numbers")) {
			if (!taken(s, msisdn, (String) n.get("number"))) {
				free.add(n);
			}
		}
		return free;
	}

	static boolean taken(BackendServer s, String msisdn, String number) {
		Map<String, Object> n = find(s.list("numbers"), "number", number);
		if (n == null || (n.get("holder") != null && !n.get("holder").equals(msisdn))) {
			return true;
		}
		for (Map<String, Object> sub : s.subscribers.values()) {
			if (number.equals(sub.get("ssmnnum")) && !sub.get("msisdn").equals(msisdn)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This msisdn holds the number (with the package it is for, if given), and lets go of any other
	 * it held; false when the number is taken.
	 */
	static boolean hold(BackendServer s, String msisdn, String number, Object packageid) {
		if (taken(s, msisdn, number)) {
			return false;
		}
		for (Map<String, Object> n : s.list("numbers")) {
			if (msisdn.equals(n.get("holder")) && !number.equals(n.get("number"))) {
				n.remove("holder");
				n.remove("packageid");
			}
		}
		Map<String, Object> n = find(s.list("numbers"), "number", number);
		n.put("holder", msisdn);
		if (packageid != null) {
			n.put("packageid", packageid);
		}
		return true;
	}

	static void release(BackendServer s, String number) {
		Map<String, Object> n = find(s.list("numbers"), "number", number);
		if (n != null) {
			n.remove("holder");
			n.remove("packageid");
		}
	}

	/**
	 * The applicant becomes a subscriber with this number and package, which ends a period from now;
	 * one who had not paid yet keeps its record and user id.
	 */
	static Map<String, Object> subscribe(BackendServer s, String msisdn, String number, Object packageid,
			String userStatus) throws Exception {
		Map<String, Object> pkg = find(s.list("packages"), "id", packageid);
		Map<String, Object> sub = s.subscribers.get(msisdn);
		if (sub == null) {
			long userid = 1000;
			for (Map<String, Object> one : s.subscribers.values()) {
				userid = Math.max(userid, ((Number) one.get("userid")).longValue());
			}
			sub = new LinkedHashMap<String, Object>();
			sub.put("msisdn", msisdn);
			sub.put("userid", userid + 1);
			sub.put("calls", new ArrayList<Object>());
			s.addSubscriber(sub);
		}
		sub.remove("expires");
		sub.put("ssmnnum", number);
		sub.put("usertype", 0);
		sub.put("state", 1);
		sub.put("status", "1");
		sub.put("userStatus", userStatus);
		sub.put("packageid", pkg.get("id"));
		sub.put("pkgname", pkg.get("name"));
		sub.put("pkgprice", pkg.get("price"));
		sub.put("pkgperiod", pkg.get("period"));
		sub.put("chargetime", SettingCalls.months(SettingCalls.today(), ((Number) pkg.get("period")).intValue()));
		return sub;
	}

	/** This msisdn's registration order that is not paid yet and not expired. */
	static Map<String, Object> unpaidOrder(BackendServer s, String msisdn) {
		for (Map<String, Object> order : s.list("orders")) {
			if (msisdn.equals(order.get("msisdn")) && is(order.get("type"), 2) && is(order.get("state"), 1)
					&& BackendServer.now().compareTo((String) order.get("expire")) < 0) {
				return order;
			}
		}
		return null;
	}

	/** A package's price as the home protocol shows it, e.g. "10元/月". */
	static String yuan(Map<String, Object> pkg) {
		int period = ((Number) pkg.get("period")).intValue();
		return ((Number) pkg.get("price")).longValue() / 100 + "元/"
				+ (period == 1 ? "月" : period == 3 ? "季度" : period == 6 ? "半年" : "年");
	}

	static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
		for (Map<String, Object> m : list) {
			if (String.valueOf(m.get(key)).equals(String.valueOf(value))) {
				return m;
			}
		}
		return null;
	}

	static boolean is(Object value, int n) {
		return value != null && String.valueOf(value).equals(String.valueOf(n));
	}
}
