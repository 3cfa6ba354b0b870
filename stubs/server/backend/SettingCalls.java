/*
 * Stand-in backend, settings and account: the packages to change to (getpackage) and the change
 * (changepackage: next period on the phone bill, or an order paid online), the numbers to change to
 * (getavailablessmn) and the change (changessmn: free once a month, else an order), the top-up
 * (charge), paying and cancelling an order (pay, cancelorder), what paying each of these orders does,
 * the tariff text (getchargestips), unsubscribing (cancellation, or the unsubscribe SMS), feedback
 * and the message centre (ListCenterInfo.do). The numbers, packages, notices and the change-number
 * settings ("freechgnum", "chgnumfee", "chgnumtips") come from the data file; a subscriber's
 * "chargetime" (yyyyMMddHHmmss) is where its package ends, "changenum" its number changes this
 * month.
 */
package backend;

import static backend.ApplyCalls.find;
import static backend.BackendServer.centralReply;
import static backend.BackendServer.homeReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingCalls {
	private SettingCalls() {
	}

	static void register(final BackendServer s) {
		s.central("getpackage", r -> {
			if (s.subscribers.get(r.text("msisdn")) == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			// What a subscriber may change to: every package but the free trial.
			List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> pkg : s.list("packages")) {
				if (number(pkg.get("type")) != 2) {
					Map<String, Object> product = new LinkedHashMap<String, Object>(pkg);
					product.put("discount", 0);
					products.add(product);
				}
			}
			return centralReply("0000", "成功", products);
		});
		s.central("changepackage", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			Map<String, Object> pkg = find(s.list("packages"), "id", r.body.get("packageid"));
			int payway = (int) number(r.body.get("payway"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			// One package order at a time: the unpaid one is offered again.
			Map<String, Object> pending = unpaid(s, (String) sub.get("msisdn"), 4);
			if (pending != null) {
				return centralReply("2015", "您还有尚未完成的订单，不可以更换套餐！", tnBody(sub, pending));
			}
			if (pkg == null || number(pkg.get("type")) == 2) {
				return centralReply("2016", "目前的套餐类型不可以更换！", null);
			}
			if (number(pkg.get("id")) == number(sub.get("packageid")) && number(sub.get("state")) != 5) {
				return centralReply("2030", "您已选择此套餐，无需再选！", null);
			}
			if (payway == 3) {
				// From the next period on, paid as the current one is.
				sub.put("nextpackageid", pkg.get("id"));
				sub.put("nextpkgname", pkg.get("name"));
				sub.put("nextchargetime", sub.get("chargetime"));
				return centralReply("0000", "成功", tnBody(sub, null));
			}
			if (payway != 1 && payway != 2) {
				return centralReply("2011", "支付方式错误，请重新选择！", null);
			}
			Map<String, Object> order = s.newOrder((String) sub.get("msisdn"), sub, 4, number(pkg.get("price")));
			order.put("packageid", pkg.get("id"));
			order.put("payway", payway);
			return centralReply("0000", "成功", tnBody(sub, order));
		});
		// A paid package order: the package is the subscriber's from now on, for its period.
		s.whenPaid(4, r -> {
			Map<String, Object> pkg = find(s.list("packages"), "id", r.body.get("packageid"));
			r.sub.put("chargetime", months(end(r.sub), (int) number(pkg.get("period"))));
			r.sub.put("packageid", pkg.get("id"));
			r.sub.put("pkgname", pkg.get("name"));
			r.sub.put("pkgprice", pkg.get("price"));
			r.sub.put("pkgperiod", pkg.get("period"));
			r.sub.put("state", 1);
			return null;
		});
		s.central("getavailablessmn", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			Map<String, Object> config = new LinkedHashMap<String, Object>();
			config.put("changenum", changes(sub));
			config.put("freechgnum", s.service.get("freechgnum"));
			config.put("chgnumfee", s.service.get("chgnumfee"));
			config.put("price", s.service.get("chgnumfee"));
			config.put("tips", String.format((String) s.service.get("chgnumtips"), yuan(s.service.get("chgnumfee"))));
			// The numbers no one has or holds, those with a price first (the app puts its headings so).
			List<Map<String, Object>> numbers = new ArrayList<Map<String, Object>>();
			for (boolean paid : new boolean[] { true, false }) {
				for (Map<String, Object> n : s.list("numbers")) {
					if (number(n.get("price")) > 0 == paid && !taken(s, (String) sub.get("msisdn"), (String) n.get("number"))) {
						Map<String, Object> offer = new LinkedHashMap<String, Object>();
						offer.put("ssmn", n.get("number"));
						offer.put("price", n.get("price"));
						numbers.add(offer);
					}
				}
			}
			config.put("ssmn", numbers);
			return centralReply("0000", "成功", config);
		});
		s.central("changessmn", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			String ssmn = r.text("ssmn");
			int payway = (int) number(r.body.get("payway"));
			if (sub == null || !String.valueOf(sub.get("ssmnnum")).equals(r.text("oldssmn"))) {
				return centralReply("2014", "不是业务用户！", null);
			}
			if (unpaid(s, (String) sub.get("msisdn"), 3) != null) {
				return centralReply("2035", "还有未支付的换号订单", null);
			}
			if (taken(s, (String) sub.get("msisdn"), ssmn)) {
				return centralReply("2010", "号码已被占用", null);
			}
			// A priced number's price; else the fee once the month's free changes are used.
			long amount = number(find(s.list("numbers"), "number", ssmn).get("price"));
			if (amount == 0 && changes(sub) >= number(s.service.get("freechgnum"))) {
				amount = number(s.service.get("chgnumfee"));
			}
			Map<String, Object> pay = new LinkedHashMap<String, Object>();
			if (amount == 0) {
				changeNumber(s, sub, ssmn);
				return centralReply("0000", "成功", pay);
			}
			if (payway != 1 && payway != 2) {
				return centralReply("2011", "支付方式错误，请重新选择！", null);
			}
			Map<String, Object> order = s.newOrder((String) sub.get("msisdn"), sub, 3, amount);
			order.put("ssmnNumber", ssmn);
			order.put("payway", payway);
			find(s.list("numbers"), "number", ssmn).put("holder", sub.get("msisdn"));
			pay.put("orderid", order.get("id"));
			pay.put("tn", order.get("tn"));
			return centralReply("0000", "成功", pay);
		});
		s.whenPaid(3, r -> {
			changeNumber(s, r.sub, (String) r.body.get("ssmnNumber"));
			return null;
		});
		s.central("charge", r -> {
			Map<String, Object> sub = null;
			for (Map<String, Object> one : s.subscribers.values()) {
				sub = r.text("ssmn") != null && r.text("ssmn").equals(one.get("ssmnnum")) ? one : sub;
			}
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			Map<String, Object> amount = new LinkedHashMap<String, Object>();
			amount.put("amount", sub.get("pkgprice"));
			amount.put("pkgname", sub.get("pkgname"));
			// A top-up is taken from a month before the package ends.
			if (months(end(sub), -1).compareTo(today()) > 0) {
				return centralReply("2018", "未到缴费时间，不可以缴费！", amount);
			}
			int payway = (int) number(r.body.get("payway"));
			if (payway != 1 && payway != 2) {
				return centralReply("2011", "支付方式错误，请重新选择！", null);
			}
			Map<String, Object> order = unpaid(s, (String) sub.get("msisdn"), 1);
			if (order == null) {
				order = s.newOrder((String) sub.get("msisdn"), sub, 1, number(sub.get("pkgprice")));
			}
			order.put("payway", payway);
			amount.put("orderid", order.get("id"));
			amount.put("tn", order.get("tn"));
			return centralReply("0000", "成功", amount);
		});
		// A paid top-up: the package runs one period longer.
		s.whenPaid(1, r -> {
			r.sub.put("chargetime", months(end(r.sub), (int) number(r.sub.get("pkgperiod"))));
			return null;
		});
		s.central("pay", r -> {
			Map<String, Object> order = s.order(r.body.get("orderid"));
			int payway = (int) number(r.body.get("payway"));
			if (order == null || number(order.get("state")) != 1) {
				return centralReply("2019", "订单不存在或已不能支付", null);
			}
			if (payway != 1 && payway != 2) {
				return centralReply("2011", "支付方式错误，请重新选择！", null);
			}
			// A fresh serial number for this payment of the order.
			order.put("tn", "TN" + s.newId());
			order.put("payway", payway);
			Map<String, Object> pay = new LinkedHashMap<String, Object>();
			pay.put("orderid", order.get("id"));
			pay.put("tn", order.get("tn"));
			return centralReply("0000", "成功", pay);
		});
		s.central("cancelorder", r -> {
			Map<String, Object> order = s.order(r.body.get("orderid"));
			if (order == null || number(order.get("state")) != 1) {
				return centralReply("2019", "订单不存在或已不能取消", null);
			}
			order.put("state", 5);
			// A number held for a change order is free again.
			Map<String, Object> held = number(order.get("type")) == 3 ? find(s.list("numbers"), "number", order.get("ssmnNumber")) : null;
			if (held != null && order.get("msisdn").equals(held.get("holder"))) {
				held.remove("holder");
			}
			return centralReply("0000", "成功", null);
		});
		s.central("getchargestips", r -> {
			if (s.subscribers.get(r.text("msisdn")) == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			// The tariff: each package the service offers, with its price, period and how it is paid.
			StringBuilder tips = new StringBuilder("号盾资费：");
			for (Map<String, Object> pkg : s.list("packages")) {
				tips.append("\n").append(pkg.get("name")).append("：").append(yuan(pkg.get("price"))).append("元/")
						.append(pkg.get("period")).append("个月，").append(pkg.get("note"));
			}
			tips.append("\n换号：每月免费").append(s.service.get("freechgnum")).append("次，之后每次")
					.append(yuan(s.service.get("chgnumfee"))).append("元；靓号另收号码费。");
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("tips", tips.toString());
			return centralReply("0000", "成功", body);
		});
		s.central("cancellation", r -> {
			for (Map<String, Object> sub : s.subscribers.values()) {
				if (sub.get("ssmnnum").equals(r.text("ssmnnum"))) {
					s.removeSubscriber((String) sub.get("msisdn"));
					return centralReply("0000", "成功", null);
				}
			}
			return centralReply("2014", "不是业务用户！", null);
		});
		// The unsubscribe SMS (unRegCMD to unRegAccessCode) from a subscriber's phone.
		s.sms((from, to, text) -> {
			if (!s.service.get("unRegAccessCode").equals(to) || !s.subscribers.containsKey(from)
					|| !text.trim().equalsIgnoreCase((String) s.service.get("unRegCMD"))) {
				return false;
			}
			String ssmn = (String) s.subscribers.get(from).get("ssmnnum");
			s.removeSubscriber(from);
			s.sendSms(to, from, "号盾：您的副号码" + ssmn + "已注销，感谢您的使用。");
			return true;
		});
		s.central("feedback", r -> {
			String content = r.text("content");
			if (s.subscribers.get(r.text("msisdn")) == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			// The same text twice from one number is taken once.
			for (Map<String, Object> sent : s.list("feedback")) {
				if (sent.get("msisdn").equals(r.text("msisdn")) && sent.get("content").equals(content)) {
					return centralReply("2002", "请勿重复提交", null);
				}
			}
			Map<String, Object> feedback = new LinkedHashMap<String, Object>(r.body);
			feedback.put("intime", BackendServer.now());
			s.list("feedback").add(feedback);
			return centralReply("0000", "成功", null);
		});
		s.home("ListCenterInfo.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("centerList", s.list("notices"));
			return homeReply("0000", "成功", list);
		});
	}

	/** The subscriber's sub number is now this one: the old one is free, the month's changes one more. */
	private static void changeNumber(BackendServer s, Map<String, Object> sub, String ssmn) {
		Map<String, Object> n = find(s.list("numbers"), "number", ssmn);
		if (n != null) {
			n.remove("holder");
		}
		sub.put("ssmnnum", ssmn);
		sub.put("changenum", changes(sub) + 1);
	}

	private static long changes(Map<String, Object> sub) {
		return sub.get("changenum") == null ? 0 : number(sub.get("changenum"));
	}

	/** Whether a number is not one to change to: another's (ApplyCalls.taken), or the subscriber's own. */
	private static boolean taken(BackendServer s, String msisdn, String number) {
		return ApplyCalls.taken(s, msisdn, number) || number.equals(s.subscribers.get(msisdn).get("ssmnnum"));
	}

	/** This msisdn's order of this type that is not paid yet. */
	private static Map<String, Object> unpaid(BackendServer s, String msisdn, int type) {
		for (Map<String, Object> order : s.list("orders")) {
			if (msisdn.equals(order.get("msisdn")) && number(order.get("type")) == type && number(order.get("state")) == 1) {
				return order;
			}
		}
		return null;
	}

	private static Map<String, Object> tnBody(Map<String, Object> sub, Map<String, Object> order) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		if (order != null) {
			body.put("orderid", order.get("id"));
			body.put("tn", order.get("tn"));
		}
		body.put("chargetime", sub.get("chargetime"));
		return body;
	}

	static long number(Object value) {
		return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
	}

	static String yuan(Object fen) {
		return String.valueOf(number(fen) / 100);
	}

	static String today() {
		return BackendServer.now().replaceAll("\\D", "");
	}

	/** Where the subscriber's package ends (yyyyMMddHHmmss), or now if it has ended or has no end. */
	static String end(Map<String, Object> sub) {
		Object end = sub.get("chargetime");
		return end != null && end.toString().compareTo(today()) > 0 ? end.toString() : today();
	}

	/** A time yyyyMMddHHmmss so many months later (earlier, if negative). */
	static String months(String time, int months) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(time));
		c.add(Calendar.MONTH, months);
		return format.format(c.getTime());
	}
}
