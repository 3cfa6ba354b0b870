/*
 * Stand-in backend, the home tab and calls: the sub number's call records (ListRecentCallInfo.do).
 */
package backend;

import static backend.BackendServer.homeReply;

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
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("cdrInfo", s.unfetched(r.msisdn, "calls", (List<Map<String, Object>>) r.sub.get("calls"),
					"streamNumber", true));
			return homeReply("0000", "成功", list);
		});
	}
}
