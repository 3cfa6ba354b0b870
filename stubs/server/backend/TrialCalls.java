/*
 * Stand-in backend, the free trial, number-card activation and the real-name check: the quick trial
 * (quicktaste) and the trial order (orderssmnnum payway 3), the number cards of the data file
 * ("cards": opencard, activatecard, orderssmnnum payway 4), and the identification upload (name, ID
 * number and photo), which puts the subscriber's real name under review; checkidentity (ApplyCalls)
 * answers from that state. A trial runs the service's "tasteday" days in the free package (type 2)
 * until its "expires" time (after which the poll's status ends it, StartCalls), and a number has one
 * trial ("trials").
 */
package backend;

import static backend.ApplyCalls.find;
import static backend.ApplyCalls.is;
import static backend.BackendServer.centralReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrialCalls {
	private TrialCalls() {
	}

	static void register(final BackendServer s) {
		s.central("quicktaste", r -> {
			String msisdn = r.text("msisdn");
			Map<String, Object> taste = update(s);
			if (is(taste.get("nsversion"), 1)) {
				return centralReply("0000", "成功", taste);
			}
			Map<String, Object> refused = refusal(s, msisdn);
			if (refused != null) {
				return refused;
			}
			String number = null;
			for (Map<String, Object> n : ApplyCalls.free(s, msisdn)) {
				if (is(n.get("price"), 0)) {
					number = (String) n.get("number");
					break;
				}
			}
			if (number == null) {
				return centralReply("2020", "体验名额已经抢光啦，明天早点来啊！", null);
			}
			ApplyCalls.hold(s, msisdn, number, trialPackage(s).get("id"));
			Map<String, Object> sub = trial(s, msisdn, number);
			taste.put("ssmn", number);
			taste.put("tips", s.service.get("freeLimit"));
			taste.put("expire", sub.get("expires"));
			return centralReply("0000", "成功", taste);
		});
		s.central("opencard", r -> {
			Map<String, Object> open = update(s);
			open.put("opened", s.service.get("opencard"));
			return centralReply("0000", "成功", open);
		});
		s.central("activatecard", r -> {
			String msisdn = r.text("msisdn");
			Map<String, Object> card = find(s.list("cards"), "code", r.text("card"));
			Map<String, Object> refused = cardRefusal(s, msisdn, card);
			if (refused != null) {
				return refused;
			}
			List<Map<String, Object>> numbers = new ArrayList<Map<String, Object>>();
			if (card.get("ssmn") != null) {
				// The card comes with its number: it is kept for whoever activates the card.
				find(s.list("numbers"), "number", card.get("ssmn")).put("holder", msisdn);
				ApplyCalls.hold(s, msisdn, (String) card.get("ssmn"), card.get("packageid"));
				numbers.add(price((String) card.get("ssmn")));
			} else {
				for (Map<String, Object> n : ApplyCalls.free(s, msisdn)) {
					if (is(n.get("price"), 0)) {
						numbers.add(price((String) n.get("number")));
					}
				}
			}
			Map<String, Object> pkg = find(s.list("packages"), "id", card.get("packageid"));
			Map<String, Object> product = new LinkedHashMap<String, Object>();
			product.put("pkgperiod", pkg.get("period"));
			product.put("price", pkg.get("price"));
			product.put("registInfo", BackendServer.JSON.writeValueAsString(ApplyCalls.registInfo(s)));
			product.put("ssmn", card.get("ssmn"));
			product.put("ssmnnum", numbers);
			return centralReply("0000", "成功", product);
		});
		s.central("identification", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			if (!((List<?>) r.body.get("files")).contains("file")) {
				return centralReply("2044", "未收到身份证照片，请重新提交", null);
			}
			for (Map<String, Object> other : s.subscribers.values()) {
				if (other != sub && r.text("idcard").equalsIgnoreCase((String) other.get("authIdcard"))) {
					return centralReply("2044", "该身份证号码已登记其他号码，请核对后重新提交", null);
				}
			}
			// Under review (2): checkidentity answers 2045 until the service has checked it.
			sub.put("authStatus", 2);
			sub.put("authName", r.text("name"));
			sub.put("authIdcard", r.text("idcard"));
			sub.put("authTime", BackendServer.now());
			return centralReply("0000", "资料已提交", null);
		});
	}

	/** The trial's (payway 3) or the number card's (payway 4) order: it makes the subscriber at once. */
	static Map<String, Object> order(BackendServer s, BackendServer.Request r, int payway) throws Exception {
		String msisdn = r.text("msisdn");
		String number = r.text("ssmnnum");
		if (payway == 3) {
			Map<String, Object> pkg = find(s.list("packages"), "id", r.body.get("packageid"));
			if (pkg == null || !is(pkg.get("type"), 2)) {
				return centralReply("2013", "订单创建失败！", null);
			}
			Map<String, Object> refused = refusal(s, msisdn);
			if (refused != null) {
				return refused;
			}
			if (!ApplyCalls.hold(s, msisdn, number, pkg.get("id"))) {
				return centralReply("2010", "号码已被占用", null);
			}
			trial(s, msisdn, number);
		} else {
			Map<String, Object> card = find(s.list("cards"), "code", r.text("card"));
			Map<String, Object> refused = cardRefusal(s, msisdn, card);
			if (refused != null) {
				return refused;
			}
			if (!ApplyCalls.hold(s, msisdn, number, card.get("packageid"))) {
				return centralReply("2010", "号码已被占用", null);
			}
			ApplyCalls.subscribe(s, msisdn, number, card.get("packageid"), "N");
			card.put("usedBy", msisdn);
			card.put("usedTime", BackendServer.now());
		}
		return centralReply("0000", "成功", null);
	}

	/** Why this number gets no trial: it had one, or it has a sub number; null when it may try. */
	private static Map<String, Object> refusal(BackendServer s, String msisdn) {
		if (find(s.list("trials"), "msisdn", msisdn) != null) {
			return centralReply("2032", "免费体验一次的机会已经用完啦！", null);
		}
		if (s.subscribers.containsKey(msisdn)) {
			return centralReply("2028", "您已经有副号码啦", null);
		}
		return null;
	}

	private static Map<String, Object> cardRefusal(BackendServer s, String msisdn, Map<String, Object> card) {
		if (s.subscribers.containsKey(msisdn)) {
			return centralReply("2028", "您已经有副号码啦", null);
		}
		if (card == null) {
			return centralReply("2033", "激活码无效，请核对后重新输入！", null);
		}
		if (card.get("usedBy") != null) {
			return centralReply("2034", "该号码卡已经激活过了！", null);
		}
		return null;
	}

	/** This number's trial of the sub number, in the free package, until tasteday days from now. */
	private static Map<String, Object> trial(BackendServer s, String msisdn, String number) throws Exception {
		Map<String, Object> sub = ApplyCalls.subscribe(s, msisdn, number, trialPackage(s).get("id"), "N");
		sub.put("state", 5);
		long days = ((Number) s.service.get("tasteday")).longValue();
		Date expires = new Date(System.currentTimeMillis() + days * 24 * 3600000L);
		sub.put("expires", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expires));
		// The free package ends with the trial.
		sub.put("chargetime", new SimpleDateFormat("yyyyMMddHHmmss").format(expires));
		Map<String, Object> tried = new LinkedHashMap<String, Object>();
		tried.put("msisdn", msisdn);
		tried.put("ssmn", number);
		tried.put("start", BackendServer.now());
		s.list("trials").add(tried);
		return sub;
	}

	private static Map<String, Object> trialPackage(BackendServer s) {
		return find(s.list("packages"), "type", 2);
	}

	/** Whether this client must update first (the service's "nsversion"), and where from. */
	private static Map<String, Object> update(BackendServer s) {
		Map<String, Object> update = new LinkedHashMap<String, Object>();
		update.put("nsversion", s.service.get("nsversion"));
		update.put("upgradeurl", ((Map<?, ?>) s.service.get("version")).get("appurl"));
		return update;
	}

	private static Map<String, Object> price(String number) {
		Map<String, Object> price = new LinkedHashMap<String, Object>();
		price.put("ssmn", number);
		price.put("price", 0);
		return price;
	}
}
