/*
 * Stand-in backend, sub-number texts: the subscriber's texts (ListRecentMsgInfo.do), sending through
 * the service (SMSSend.do, channel 2), the texts a phone sends to smsAccessCode + number (channel 1),
 * and the record of a share by SMS (sharerecord). The texts are the data file's "messages"
 * {id, srcNo, destNo, inTime (epoch seconds), msgContent}; one sent by a subscriber has its sub number
 * as srcNo, and one sent to a subscriber's sub number reaches that subscriber.
 */
package backend;

import static backend.BackendServer.centralReply;
import static backend.BackendServer.homeReply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SmsCalls {
	private SmsCalls() {
	}

	@SuppressWarnings("unchecked")
	static void register(final BackendServer s) {
		s.home("ListRecentMsgInfo.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			// Each text goes out once: the app stores every record it gets. Type 1 sent, 2 received.
			List<Map<String, Object>> texts = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> msg : s.unfetched(r.msisdn, "messages", s.messagesOf(r.sub), "id", true)) {
				Map<String, Object> record = new LinkedHashMap<String, Object>(msg);
				record.put("type", r.sub.get("ssmnnum").equals(msg.get("srcNo")) ? 1 : 2);
				texts.add(record);
			}
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("msgInfo", texts);
			return homeReply("0000", "成功", list);
		});
		s.home("SMSSend.do", r -> {
			if (r.sub == null || !s.signedIn(r)) {
				return homeReply("1002", "鉴权验证码错误！", null);
			}
			List<Object> to = (List<Object>) r.body.get("destNo");
			for (Object number : to) {
				if (!String.valueOf(number).matches("1\\d{10}")) {
					return homeReply("1003", "手机号错误", null);
				}
			}
			for (Object number : to) {
				send(s, r.sub, String.valueOf(number), r.text("msgContent"));
			}
			return homeReply("0000", "成功", null);
		});
		// Channel 1: the phone sends the text to smsAccessCode + number; the service passes it on.
		s.sms((from, to, text) -> {
			String code = (String) s.service.get("smsAccessCode");
			Map<String, Object> sub = s.subscribers.get(from);
			if (sub == null || !to.startsWith(code) || to.length() <= code.length()) {
				return false;
			}
			send(s, sub, to.substring(code.length()), text);
			return true;
		});
		s.central("sharerecord", r -> {
			Map<String, Object> sub = s.subscriberById(r.body.get("userid"));
			if (sub == null) {
				return centralReply("2014", "不是业务用户！", null);
			}
			// A number counts once: not when it was recommended before or already has the service.
			List<Object> mine = (List<Object>) sub.get("sharedWith");
			if (mine == null) {
				sub.put("sharedWith", mine = new ArrayList<Object>());
			}
			int fresh = 0;
			for (Object number : (List<Object>) r.body.get("sharewith")) {
				if (!s.subscribers.containsKey(String.valueOf(number)) && !recommended(s, number)) {
					mine.add(String.valueOf(number));
					fresh++;
				}
			}
			if (fresh == 0) {
				return centralReply("2024", "号码已经被推荐过或已经注册号盾啦，请重新选择吧!", null);
			}
			long points = sub.get("points") == null ? 0 : ((Number) sub.get("points")).longValue();
			int shares = sub.get("shares") == null ? 0 : ((Number) sub.get("shares")).intValue();
			sub.put("points", points + fresh * ((Number) s.service.get("sharePoints")).longValue());
			sub.put("shares", shares + fresh);
			return centralReply("0000", "成功", null);
		});
	}

	/** A text from the subscriber's sub number, kept in "messages". */
	private static void send(BackendServer s, Map<String, Object> sub, String to, String text) {
		Map<String, Object> msg = new LinkedHashMap<String, Object>();
		msg.put("id", Long.valueOf(s.newId()));
		msg.put("srcNo", sub.get("ssmnnum"));
		msg.put("destNo", to);
		msg.put("inTime", System.currentTimeMillis() / 1000);
		msg.put("msgContent", text);
		s.list("messages").add(msg);
	}

	private static boolean recommended(BackendServer s, Object number) {
		for (Map<String, Object> sub : s.subscribers.values()) {
			List<?> shared = (List<?>) sub.get("sharedWith");
			if (shared != null && shared.contains(String.valueOf(number))) {
				return true;
			}
		}
		return false;
	}
}
