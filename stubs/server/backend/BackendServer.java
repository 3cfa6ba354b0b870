/*
 * Stand-in for the app's backend, which is not here: a small HTTP server on this machine's loopback,
 * on the port that R.string.serverurl (src/main/res/values/strings.xml) names, keeping its state in
 * memory. It speaks the app's two protocols as the app sends them:
 *  - the central one (util/ServerApi): one URL, {"reqhead":{"method",...},"reqbody":{...}} answered
 *    with {"header":{"rcode","diagnostic"},"body":...};
 *  - the home one (util/ApiUtil): the homeurl handed out by getnuminfo plus "X.do",
 *    {"header":{msisdn,token,sign},"body":{...}} answered with {"header":{"resultCode","diagnostic"},"body":...}.
 * Who is a subscriber, with which sub number and package, and the service's settings come from the
 * data file stubs/server/backend-data.json. A verification code is made fresh for each request and
 * "sent" the only way this stand-in can: printed on its output as the SMS the phone would get.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

public class BackendServer {
	private static final ObjectMapper JSON = new ObjectMapper();
	private static BackendServer running;

	private final HttpServer server;
	private final String homeUrl;
	private final Map<String, Object> service;
	private final Map<String, Map<String, Object>> subscribers = new HashMap<String, Map<String, Object>>();
	/** msisdn -> the last code sent to it; msisdn -> the code it logged in with (the session's password). */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, Integer> callsSent = new HashMap<String, Integer>();
	/** msisdn -> the favourites the app uploaded, which it downloads again on a new phone. */
	private final Map<String, Object> contacts = new HashMap<String, Object>();
	private final SecureRandom random = new SecureRandom();

	/** Starts the stand-in once per JVM, on the serverurl of the project in the current folder. */
	public static synchronized BackendServer start() throws IOException {
		if (running == null) {
			running = new BackendServer(new File("."));
		}
		return running;
	}

	@SuppressWarnings("unchecked")
	BackendServer(File project) throws IOException {
		String strings = new String(Files.readAllBytes(new File(project,
				"src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("name=\"serverurl\">http://([^:/]+):(\\d+)(/[^<]*)<").matcher(strings);
		if (!m.find()) {
			throw new IOException("strings.xml names no serverurl");
		}
		String host = m.group(1);
		int port = Integer.parseInt(m.group(2));
		homeUrl = "http://" + host + ":" + port + "/home/";
		Map<String, Object> data = JSON.readValue(new File(project, "stubs/server/backend-data.json"), Map.class);
		service = (Map<String, Object>) data.get("service");
		for (Object s : (List<Object>) data.get("subscribers")) {
			Map<String, Object> sub = (Map<String, Object>) s;
			subscribers.put((String) sub.get("msisdn"), sub);
		}
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext(m.group(3), this::central);
		server.createContext("/home/", this::home);
		server.start();
		log("listening on http://" + host + ":" + port + m.group(3) + " (home " + homeUrl + ")");
	}

	public synchronized String lastCode(String msisdn) {
		return codes.get(msisdn);
	}

	// ---------------------------------------------------------------- central protocol

	@SuppressWarnings("unchecked")
	private void central(HttpExchange ex) throws IOException {
		Map<String, Object> reply;
		try {
			Map<String, Object> req = JSON.readValue(read(ex), Map.class);
			Map<String, Object> head = (Map<String, Object>) req.get("reqhead");
			Map<String, Object> body = (Map<String, Object>) req.get("reqbody");
			synchronized (this) {
				reply = central((String) head.get("method"), body);
			}
		} catch (Exception e) {
			reply = centralReply("9999", "请求格式错误", null);
		}
		write(ex, reply);
	}

	private Map<String, Object> central(String method, Map<String, Object> body) {
		log("central " + method + " " + ("fault".equals(method) ? "(" + ((List<?>) body.get("faultlist")).size()
				+ " record(s))" : body));
		if ("getnuminfo".equals(method)) {
			return centralReply("0000", "成功", numInfo((String) body.get("msisdn")));
		} else if ("setpush".equals(method)) {
			return centralReply("0000", "成功", new HashMap<String, Object>());
		} else if ("fault".equals(method)) {
			// ErrorReporter reads the first header of the reply as a flat {resultCode}.
			Map<String, Object> header = new LinkedHashMap<String, Object>();
			header.put("rcode", "0000");
			header.put("resultCode", "0000");
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			reply.put("header", header);
			reply.put("body", new HashMap<String, Object>());
			return reply;
		} else if ("uploadcontacts".equals(method)) {
			contacts.put((String) body.get("msisdn"), body.get("contacts"));
			return centralReply("0000", "成功", null);
		} else if ("downloadcontacts".equals(method)) {
			Object kept = contacts.get(body.get("msisdn"));
			return centralReply("0000", "成功", kept != null ? kept : new ArrayList<Object>());
		} else if ("updateversion".equals(method)) {
			Map<String, Object> update = new LinkedHashMap<String, Object>();
			update.put("updateFlag", 0);
			return centralReply("0000", "当前已是最新版本", update);
		}
		return centralReply("9999", "备用服务器不支持" + method, null);
	}

	private Map<String, Object> numInfo(String msisdn) {
		Map<String, Object> sub = subscribers.get(msisdn);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("homeurl", homeUrl);
		info.put("nsversion", 0);
		for (String key : new String[] { "openReg", "openTaste", "openActivate", "opensale", "ownopen",
				"unionpayopen", "alipayopen", "reg_sms", "sms_switch", "sms_channel", "limit", "payflag",
				"tasteday", "share", "weiShare" }) {
			info.put(key, service.get(key));
		}
		info.put("systime", String.valueOf(System.currentTimeMillis()));
		if (sub == null) {
			info.put("issubscriber", 0);
		} else {
			info.put("issubscriber", 1);
			info.put("chargetype", 0);
			for (String key : new String[] { "userid", "usertype", "state", "ssmnnum", "packageid",
					"pkgname", "pkgprice", "pkgperiod" }) {
				info.put(key, sub.get(key));
			}
		}
		return info;
	}

	private static Map<String, Object> centralReply(String rcode, String diagnostic, Object body) {
		return reply("rcode", rcode, diagnostic, body);
	}

	private static Map<String, Object> reply(String codeKey, String code, String diagnostic, Object body) {
		Map<String, Object> header = new LinkedHashMap<String, Object>();
		header.put(codeKey, code);
		header.put("diagnostic", diagnostic);
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("header", header);
		if (body != null) {
			reply.put("body", body);
		}
		return reply;
	}

	// ---------------------------------------------------------------- home protocol

	@SuppressWarnings("unchecked")
	private void home(HttpExchange ex) throws IOException {
		Map<String, Object> reply;
		try {
			String text = read(ex);
			Map<String, Object> req = JSON.readValue(text, Map.class);
			String path = ex.getRequestURI().getPath();
			String call = path.substring(path.lastIndexOf('/') + 1);
			synchronized (this) {
				reply = home(call, (Map<String, Object>) req.get("header"),
						(Map<String, Object>) req.get("body"), rawBody(text));
			}
		} catch (Exception e) {
			reply = homeReply("9999", "请求格式错误", null);
		}
		write(ex, reply);
	}

	private Map<String, Object> home(String call, Map<String, Object> header, Map<String, Object> body,
			String rawBody) throws Exception {
		String msisdn = header == null ? null : (String) header.get("msisdn");
		log("home " + call + " " + msisdn + " " + body);
		Map<String, Object> sub = msisdn == null ? null : subscribers.get(msisdn);
		if ("GetNewestVersion.do".equals(call)) {
			Map<String, Object> version = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "appcode", "appname", "appurl", "updatelog", "versioncode",
					"versionname", "versiontype" }) {
				version.put(key, ((Map<?, ?>) service.get("version")).get(key));
			}
			return homeReply("0000", "成功", version);
		}
		if (sub == null) {
			return homeReply("1001", "鉴权用户名不存在", null);
		}
		if ("GetConfirmCode.do".equals(call)) {
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(msisdn, code);
			log("SMS to " + msisdn + ": 您的号盾验证码是" + code + "，请在登录页输入。");
			Map<String, Object> info = new LinkedHashMap<String, Object>();
			info.put("confirmCode", code);
			info.put("retrynum", 3);
			info.put("waitlimit", service.get("waitlimit"));
			return homeReply("0000", "成功", info);
		}
		if ("VerifyMsisdn.do".equals(call)) {
			String code = codes.get(msisdn);
			if (code == null || !md5(msisdn + code).equals(header.get("token"))
					|| !md5(rawBody + code).equals(header.get("sign"))) {
				return homeReply("1004", "验证码错误，请重新登录！", null);
			}
			codes.remove(msisdn);
			sessions.put(msisdn, code);
			callsSent.put(msisdn, 0);
			Map<String, Object> loginInfo = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "accessCode", "allowCallWhenTurnOff", "allowSMSWhenTurnOff",
					"autoCode", "autoSecondCall", "ivr", "localArea", "smsAccessCode", "smsSwitch",
					"transferFlag" }) {
				loginInfo.put(key, service.get(key));
			}
			loginInfo.put("availabletimes", "0");
			loginInfo.put("helpMsg", new ArrayList<Object>());
			loginInfo.put("ssmnnumber", sub.get("ssmnnum"));
			loginInfo.put("status", sub.get("status"));
			loginInfo.put("userStatus", sub.get("userStatus"));
			loginInfo.put("userType", sub.get("usertype"));
			Map<String, Object> holder = new LinkedHashMap<String, Object>();
			holder.put("loginInfo", loginInfo);
			return homeReply("0000", "成功", holder);
		}
		String password = sessions.get(msisdn);
		if (password == null || !md5(msisdn + password).equals(header.get("token"))) {
			return homeReply("1002", "鉴权验证码错误！", null);
		}
		if ("ServiceConfig.do".equals(call)) {
			Map<String, Object> config = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "accessCode", "allowCallWhenTurnOff", "allowSMSWhenTurnOff",
					"autoCode", "autoSecondCall", "ivr", "localArea", "noEnableNumMsg", "payTime",
					"regSmsAccessCode", "sedConfirmMsg", "sms2Switch", "smsAccessCode", "smsRegist",
					"smsSwitch", "unRegAccessCode", "unRegCMD" }) {
				config.put(key, service.get(key));
			}
			return homeReply("0000", "成功", config);
		}
		if ("CyclicQuery.do".equals(call)) {
			return homeReply("0000", "成功", cyclic(sub, ((Number) body.get("queryType")).intValue()));
		}
		if ("ListRecentCallInfo.do".equals(call)) {
			// Each call record goes out once: the app stores every record it gets.
			List<?> calls = (List<?>) sub.get("calls");
			int sent = callsSent.containsKey(msisdn) ? callsSent.get(msisdn) : 0;
			callsSent.put(msisdn, calls.size());
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("cdrInfo", new ArrayList<Object>(calls.subList(Math.min(sent, calls.size()), calls.size())));
			return homeReply("0000", "成功", list);
		}
		return homeReply("9999", "备用服务器不支持" + call, null);
	}

	private Map<String, Object> cyclic(Map<String, Object> sub, int queryType) throws Exception {
		Map<String, Object> control = new LinkedHashMap<String, Object>();
		control.put("controlTime", service.get("controlTime"));
		control.put("errorSwitch", service.get("errorSwitch"));
		if (queryType == 12) {
			Map<String, Object> location = new LinkedHashMap<String, Object>();
			location.put("lac", new String[] { "-1" });
			location.put("sid", new double[] { -1 });
			control.put("locationInfo", JSON.writeValueAsString(homeReply("0000", "成功", location)));
			return control;
		}
		Map<String, Object> status = new LinkedHashMap<String, Object>();
		status.put("availabletimes", "0");
		status.put("packageName", sub.get("pkgname"));
		status.put("packageid", sub.get("packageid"));
		status.put("payFlag", service.get("payflag"));
		status.put("promptSwitch", "1");
		status.put("prompt_Type", 1);
		status.put("remind_flag", "0");
		status.put("restrictionType", "C");
		status.put("ssmnnumber", sub.get("ssmnnum"));
		status.put("status", sub.get("status"));
		status.put("userStatus", sub.get("userStatus"));
		status.put("userType", sub.get("usertype"));
		control.put("statusInfo", JSON.writeValueAsString(homeReply("0000", "成功", status)));
		Map<String, Object> counts = new LinkedHashMap<String, Object>();
		counts.put("cdrCount", 0);
		counts.put("mtCount", 0);
		control.put("pushCount", JSON.writeValueAsString(homeReply("0000", "成功", counts)));
		return control;
	}

	private static Map<String, Object> homeReply(String resultCode, String diagnostic, Object body) {
		return reply("resultCode", resultCode, diagnostic, body);
	}

	/** The "body" value exactly as the app wrote it, which its sign covers. */
	static String rawBody(String text) {
		int depth = 0;
		boolean inString = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inString) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				if (depth == 1 && text.startsWith("\"body\":", i)) {
					int start = i + 7, level = 0;
					boolean str = false;
					for (int j = start; j < text.length(); j++) {
						char d = text.charAt(j);
						if (str) {
							if (d == '\\') {
								j++;
							} else if (d == '"') {
								str = false;
							}
						} else if (d == '"') {
							str = true;
						} else if (d == '{' || d == '[') {
							level++;
						} else if ((d == '}' || d == ']') && --level == 0) {
							return text.substring(start, j + 1);
						}
					}
				}
				inString = true;
			} else if (c == '{' || c == '[') {
				depth++;
			} else if (c == '}' || c == ']') {
				depth--;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- plumbing

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static String read(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void write(HttpExchange ex, Object reply) throws IOException {
		byte[] bytes = JSON.writeValueAsString(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void log(String line) {
		System.out.println("[backend] " + line);
	}

	public static void main(String[] args) throws Exception {
		start();
	}
}
