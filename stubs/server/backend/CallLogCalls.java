/*
 * Stand-in backend, the home tab and calls: the sub number's call records (ListRecentCallInfo.do),
 * the callback number of a roaming call (ReceiveNumber.do), the sub number's power, shutdown
 * prompt tone and missed-call reminder (SetSsmnStatus.do), the black and white lists and which of
 * them is in force (AddRestrictNumber.do, DeleteRestrictNumber.do, ListRestrictNumbers.do,
 * SetRestrictionType.do), and the share rewards (queryshare, exchange). All of it is kept on the
 * subscriber's record: "status", "prompt_Type", "remind_flag", "restrictionType", "blackList",
 * "whiteList", "callback", "points", "shares", "exchanges".
 */
package backend;

import static backend.BackendServer.centralReply;
import static backend.BackendServer.homeReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallLogCalls {
	private CallLogCalls() {
	}

	@SuppressWarnings("unchecked")
	static void register(final BackendServer s) {
		s.home("ListRecentCallInfo.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			// Each call record goes out once: the app stores every record it gets.
			List<Map<String, Object>> calls = (List<Map<String, Object>>) r.sub.get("calls");
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("cdrInfo", s.unfetched(r.msisdn, "calls",
					calls != null ? calls : new ArrayList<Map<String, Object>>(), "streamNumber", true));
			return homeReply("0000", "成功", list);
		});
		s.home("ReceiveNumber.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			String called = r.text("calledNumber");
			if (called == null || !called.matches("\\+?\\d{3,20}")) {
				return homeReply("1003", "手机号错误", null);
			}
			// The callback platform of the subscriber's area takes this long to take the number.
			Object wait = r.sub.get("callbackWait");
			if (wait != null) {
				s.wait(1000L * ((Number) wait).intValue());
			}
			// The next call to the service's auto code is put through to this number.
			r.sub.put("callback", called);
			return homeReply("0000", "成功", new HashMap<String, Object>());
		});
		s.home("SetSsmnStatus.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			// A suspended sub number (fees owed) can't be switched.
			if ("K".equals(r.sub.get("userStatus"))) {
				return homeReply("1014", "您的号码出现异常，请咨询客服4000000000！", null);
			}
			int operate = ((Number) r.body.get("operate")).intValue();
			if (operate != 0 && operate != 1) {
				return homeReply("9999", "操作类型错误", null);
			}
			r.sub.put("status", String.valueOf(operate));
			// -1 and "-1" leave the prompt tone and the reminder as they are.
			int prompt = ((Number) r.body.get("prompt_Type")).intValue();
			if (prompt >= 0) {
				r.sub.put("prompt_Type", prompt);
			}
			if (!"-1".equals(r.text("remind_flag"))) {
				r.sub.put("remind_flag", r.text("remind_flag"));
			}
			return homeReply("0000", "成功", new HashMap<String, Object>());
		});
		s.home("SetRestrictionType.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			String type = r.text("type");
			if (!"B".equals(type) && !"W".equals(type) && !"C".equals(type)) {
				return homeReply("9999", "呼入限制类型错误", null);
			}
			r.sub.put("restrictionType", type);
			return homeReply("0000", "成功", new HashMap<String, Object>());
		});
		s.home("ListRestrictNumbers.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			List<String> numbers = restrictList(r);
			if (numbers == null) {
				return homeReply("9999", "名单类型错误", null);
			}
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("restrictInfoList", addresses(numbers));
			return homeReply("0000", "成功", list);
		});
		s.home("AddRestrictNumber.do", r -> changeList(s, r, true));
		s.home("DeleteRestrictNumber.do", r -> changeList(s, r, false));
		s.central("queryshare", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			Map<String, Object> body = points(sub);
			body.put("numoftime", count(sub, "shares"));
			body.put("description", s.service.get("shareRule"));
			return centralReply("0000", "成功", body);
		});
		s.central("exchange", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			long cost = ((Number) s.service.get("exchangePoints")).longValue();
			if (count(sub, "points") < cost) {
				return centralReply("2025", "积分不够，不能兑奖哦！", null);
			}
			sub.put("points", count(sub, "points") - cost);
			sub.put("exchanges", count(sub, "exchanges") + 1);
			return centralReply("0000", "兑换成功", points(sub));
		});
	}

	/** The list that the request's type names ("B" black, "W" white), created empty; null for another type. */
	@SuppressWarnings("unchecked")
	private static List<String> restrictList(BackendServer.Request r) {
		String key = "B".equals(r.text("type")) ? "blackList" : "W".equals(r.text("type")) ? "whiteList" : null;
		if (key == null) {
			return null;
		}
		if (r.sub.get(key) == null) {
			r.sub.put(key, new ArrayList<String>());
		}
		return (List<String>) r.sub.get(key);
	}

	/**
	 * Adds the numbers to the list, or deletes them from it; the numbers that can't be (not a
	 * number; to add, on the list already; to delete, not on it) come back in the errorList.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> changeList(BackendServer s, BackendServer.Request r, boolean add) throws Exception {
		if (r.sub == null || !s.signedIn(r)) {
			return homeReply("1002", "鉴权验证码错误！", null);
		}
		List<String> numbers = restrictList(r);
		if (numbers == null) {
			return homeReply(add ? "1006" : "1007", add ? "添加黑白名单错误" : "删除黑白名单错误", null);
		}
		List<String> failed = new ArrayList<String>();
		for (Map<String, Object> info : (List<Map<String, Object>>) r.body.get("restrictInfoList")) {
			String number = String.valueOf(info.get("callingAddress"));
			if (!number.matches("\\+?\\d{3,20}") || add == numbers.contains(number)) {
				failed.add(number);
			} else if (add) {
				numbers.add(number);
			} else {
				numbers.remove(number);
			}
		}
		Map<String, Object> errors = new LinkedHashMap<String, Object>();
		errors.put("errorList", addresses(failed));
		return homeReply("0000", "成功", errors);
	}

	private static List<Map<String, Object>> addresses(List<String> numbers) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String number : numbers) {
			Map<String, Object> info = new LinkedHashMap<String, Object>();
			info.put("callingAddress", number);
			list.add(info);
		}
		return list;
	}

	private static Map<String, Object> points(Map<String, Object> sub) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("points", count(sub, "points"));
		body.put("exchange", count(sub, "exchanges"));
		return body;
	}

	private static long count(Map<String, Object> sub, String key) {
		Object n = sub.get(key);
		return n == null ? 0 : ((Number) n).longValue();
	}
}
