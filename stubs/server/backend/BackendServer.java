/*
 * Stand-in for the app's backend, which is not here: a small HTTP server on this machine's loopback,
 * on the port that R.string.serverurl (src/main/res/values/strings.xml) names, keeping its state in
 * memory. It speaks the app's two protocols as the app sends them:
 *  - the central one (util/ServerApi): one URL, {"reqhead":{"method",...},"reqbody":{...}} answered
 *    with {"header":{"rcode","diagnostic"},"body":...};
 *  - the home one (util/ApiUtil): the homeurl handed out by getnuminfo plus "X.do",
 *    {"header":{msisdn,token,sign},"body":{...}} answered with {"header":{"resultCode","diagnostic"},"body":...}.
 * This file holds the protocols and the state; the calls are answered by the area files beside it
 * (StartCalls, ApplyCalls, TrialCalls, SettingCalls, CallLogCalls, SmsCalls), each registering its
 * own. Who is a subscriber, with which sub number and package, the free numbers, packages, orders,
 * texts and the service's settings come from the data file stubs/server/backend-data.json; what one
 * call changes, the next sees. A text the service sends to a phone (a code, a confirmation) goes to
 * its outbox, which the phone (AppDriver) takes from; it is also printed. The files the service
 * offers for download (the app's new version) are served at /download/NAME.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

public class BackendServer {
	static final ObjectMapper JSON = new ObjectMapper();
	private static BackendServer running;

	/** One request, as the app sent it. */
	static final class Request {
		String call;
		Map<String, Object> header;
		Map<String, Object> body;
		/** The "body" value exactly as the app wrote it, which a home request's sign covers. */
		String rawBody;
		/** The home header's msisdn (null for a central request). */
		String msisdn;
		/** The subscriber that msisdn names, if any. */
		Map<String, Object> sub;

		String text(String key) {
			Object v = body == null ? null : body.get(key);
			return v == null ? null : String.valueOf(v);
		}
	}

	/** Answers one call: the whole reply, made with centralReply or homeReply. */
	interface Call {
		Map<String, Object> answer(Request r) throws Exception;
	}

	/** Takes a text that a phone sent, if it is addressed to this part of the service. */
	interface SmsHandler {
		boolean take(String from, String to, String text) throws Exception;
	}

	private final File project;
	private final HttpServer server;
	final String homeUrl;
	private final Map<String, Call> centralCalls = new HashMap<String, Call>();
	private final Map<String, Call> homeCalls = new HashMap<String, Call>();
	private final List<SmsHandler> smsHandlers = new ArrayList<SmsHandler>();
	/** Order type -> what paying an order of that type does. */
	private final Map<Integer, Call> paidEffects = new HashMap<Integer, Call>();

	/** The data file, as loaded and since changed: "service", "subscribers", and each area's lists. */
	Map<String, Object> data;
	Map<String, Object> service;
	final Map<String, Map<String, Object>> subscribers = new LinkedHashMap<String, Map<String, Object>>();
	/** msisdn -> the last code sent to it; msisdn -> the code it logged in with (the session's password). */
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, String> sessions = new HashMap<String, String>();
	/** msisdn -> the ids of the records of a list (calls, texts) that the app already fetched. */
	final Map<String, Set<Object>> fetched = new HashMap<String, Set<Object>>();
	/** Texts the service sent to phones, not yet taken by the phone: {from, to, text}. */
	final List<String[]> outbox = new ArrayList<String[]>();
	final SecureRandom random = new SecureRandom();
	private long lastId;

	/** Starts the stand-in once per JVM, on the serverurl of the project in the current folder. */
	public static synchronized BackendServer start() throws IOException {
		if (running == null) {
			running = new BackendServer(new File("."));
		}
		return running;
	}

	BackendServer(File project) throws IOException {
		this.project = project;
		String strings = new String(Files.readAllBytes(new File(project,
				"src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("name=\"serverurl\">http://([^:/]+):(\\d+)(/[^<]*)<").matcher(strings);
		if (!m.find()) {
			throw new IOException("strings.xml names no serverurl");
		}
		String host = m.group(1);
		int port = Integer.parseInt(m.group(2));
		homeUrl = "http://" + host + ":" + port + "/home/";
		reset();
		StartCalls.register(this);
		ApplyCalls.register(this);
		TrialCalls.register(this);
		SettingCalls.register(this);
		CallLogCalls.register(this);
		SmsCalls.register(this);
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext(m.group(3), this::central);
		server.createContext("/home/", this::home);
		server.createContext("/download/", this::download);
		server.start();
		log("listening on http://" + host + ":" + port + m.group(3) + " (home " + homeUrl + ")");
	}

	/** Back to the data file's state, as at the service's start. */
	@SuppressWarnings("unchecked")
	public synchronized void reset() throws IOException {
		data = JSON.readValue(new File(project, "stubs/server/backend-data.json"), Map.class);
		service = (Map<String, Object>) data.get("service");
		subscribers.clear();
		for (Map<String, Object> sub : list("subscribers")) {
			subscribers.put((String) sub.get("msisdn"), sub);
		}
		codes.clear();
		sessions.clear();
		fetched.clear();
		outbox.clear();
	}

	// ---------------------------------------------------------------- what the area files use

	void central(String method, Call call) {
		centralCalls.put(method, call);
	}

	void home(String call, Call answer) {
		homeCalls.put(call, answer);
	}

	void sms(SmsHandler handler) {
		smsHandlers.add(handler);
	}

	/** What paying an order of this type does (paynotice): the answer is not used. */
	void whenPaid(int orderType, Call effect) {
		paidEffects.put(orderType, effect);
	}

	/** A list of the data file (created empty when it has none). */
	@SuppressWarnings("unchecked")
	List<Map<String, Object>> list(String key) {
		Object v = data.get(key);
		if (v == null) {
			data.put(key, v = new ArrayList<Map<String, Object>>());
		}
		return (List<Map<String, Object>>) v;
	}

	void addSubscriber(Map<String, Object> sub) {
		list("subscribers").add(sub);
		subscribers.put((String) sub.get("msisdn"), sub);
	}

	void removeSubscriber(String msisdn) {
		list("subscribers").remove(subscribers.remove(msisdn));
		sessions.remove(msisdn);
	}

	/** The subscriber whose user id this is (a number or its text). */
	Map<String, Object> subscriberById(Object userid) {
		for (Map<String, Object> sub : subscribers.values()) {
			if (String.valueOf(sub.get("userid")).equals(String.valueOf(userid))) {
				return sub;
			}
		}
		return null;
	}

	/** A setting of the service as this subscriber has it: its own value where it has one (e.g. "sms_channel"). */
	Object setting(Map<String, Object> sub, String key) {
		return sub != null && sub.containsKey(key) ? sub.get(key) : service.get(key);
	}

	/**
	 * The records of a kind (e.g. "calls", "messages") that the app has not fetched yet for this
	 * msisdn, told apart by their idKey; taking them marks them fetched, so each goes out once.
	 */
	List<Map<String, Object>> unfetched(String msisdn, String kind, List<Map<String, Object>> records, String idKey,
			boolean take) {
		Set<Object> seen = fetched.get(msisdn + "/" + kind);
		if (seen == null) {
			fetched.put(msisdn + "/" + kind, seen = new HashSet<Object>());
		}
		List<Map<String, Object>> fresh = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : records) {
			if (!seen.contains(String.valueOf(record.get(idKey)))) {
				fresh.add(record);
			}
		}
		if (take) {
			for (Map<String, Object> record : fresh) {
				seen.add(String.valueOf(record.get(idKey)));
			}
		}
		return fresh;
	}

	/** The texts sent to this subscriber's sub number, and those it sent, from "messages". */
	List<Map<String, Object>> messagesOf(Map<String, Object> sub) {
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> msg : list("messages")) {
			if (sub.get("ssmnnum").equals(msg.get("destNo")) || sub.get("ssmnnum").equals(msg.get("srcNo"))) {
				mine.add(msg);
			}
		}
		return mine;
	}

	/** How many texts to this subscriber's sub number the app has not fetched yet. */
	int unreadTexts(Map<String, Object> sub) {
		int n = 0;
		for (Map<String, Object> msg : unfetched((String) sub.get("msisdn"), "messages", messagesOf(sub), "id", false)) {
			n += sub.get("ssmnnum").equals(msg.get("destNo")) ? 1 : 0;
		}
		return n;
	}

	/** A fresh id, unique in this run (orders, texts). */
	synchronized String newId() {
		long id = System.currentTimeMillis();
		lastId = id > lastId ? id : lastId + 1;
		return String.valueOf(lastId);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A new unpaid order (state 1) of this subscriber or applicant, with its payment serial number. */
	Map<String, Object> newOrder(String msisdn, Map<String, Object> sub, int type, long amount) {
		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("id", newId());
		order.put("tn", "TN" + order.get("id"));
		order.put("type", type);
		order.put("state", 1);
		order.put("amount", amount);
		order.put("intime", now());
		order.put("expire", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
				new Date(System.currentTimeMillis() + 3600000L * Long.parseLong(String.valueOf(service.get("payTime"))))));
		order.put("msisdn", msisdn);
		if (sub != null) {
			order.put("ssmnNumber", sub.get("ssmnnum"));
			order.put("userid", sub.get("userid"));
			order.put("usertype", sub.get("usertype"));
			order.put("packageid", sub.get("packageid"));
		}
		order.put("onlinepay", amount);
		list("orders").add(order);
		return order;
	}

	Map<String, Object> order(Object id) {
		for (Map<String, Object> order : list("orders")) {
			if (String.valueOf(order.get("id")).equals(String.valueOf(id))) {
				return order;
			}
		}
		return null;
	}

	/** An order is paid: its state becomes 3 and what its type does is done. */
	void paid(Map<String, Object> order) throws Exception {
		order.put("state", 3);
		Call effect = paidEffects.get(((Number) order.get("type")).intValue());
		if (effect != null) {
			Request r = new Request();
			r.body = order;
			r.msisdn = (String) order.get("msisdn");
			r.sub = subscribers.get(r.msisdn);
			effect.answer(r);
		}
	}

	/** Whether the home request carries the token of this msisdn's session (or of the code last sent to it). */
	boolean signedIn(Request r) throws Exception {
		String token = r.header == null ? null : (String) r.header.get("token");
		for (String password : new String[] { sessions.get(r.msisdn), codes.get(r.msisdn) }) {
			if (password != null && md5(r.msisdn + password).equals(token)) {
				return true;
			}
		}
		return false;
	}

	/** A six-digit code sent to this number by SMS, from the service's SMS number. */
	String sendCode(String msisdn, String text) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(msisdn, code);
		sendSms((String) service.get("smsAccessCode"), msisdn, String.format(text, code));
		return code;
	}

	/** A text from one of the service's numbers to a phone. */
	void sendSms(String from, String to, String text) {
		log("SMS to " + to + ": " + text);
		outbox.add(new String[] { from, to, text });
	}

	/** The texts the service sent that a phone has not taken yet: {from, to, text}. */
	public synchronized List<String[]> takeSms() {
		List<String[]> sent = new ArrayList<String[]>(outbox);
		outbox.clear();
		return sent;
	}

	/** A text that a phone sent to one of the service's numbers. */
	public synchronized boolean smsFromPhone(String from, String to, String text) throws Exception {
		for (SmsHandler handler : smsHandlers) {
			if (handler.take(from, to, text)) {
				log("SMS from " + from + " to " + to + " taken: " + text);
				return true;
			}
		}
		return false;
	}

	public synchronized String lastCode(String msisdn) {
		return codes.get(msisdn);
	}

	/** The subscriber's record, for a test to read or set (e.g. a state the service changes). */
	public synchronized Map<String, Object> subscriber(String msisdn) {
		return subscribers.get(msisdn);
	}

	/** A list of the data file as the service now has it (e.g. "orders", "faults"), for a test to read. */
	public synchronized List<Map<String, Object>> records(String key) {
		return list(key);
	}

	/** One of the service's settings, set as a test's own call sets it (e.g. "reg_sms", "opensale"). */
	public synchronized void set(String key, Object value) {
		service.put(key, value);
	}

	// ---------------------------------------------------------------- central protocol

	@SuppressWarnings("unchecked")
	private void central(HttpExchange ex) throws IOException {
		Map<String, Object> reply;
		try {
			String text = read(ex);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Request r;
			if (type != null && type.startsWith("multipart/")) {
				r = multipart(text);
			} else {
				Map<String, Object> req = JSON.readValue(text, Map.class);
				r = new Request();
				r.header = (Map<String, Object>) req.get("reqhead");
				r.call = (String) r.header.get("method");
				r.body = (Map<String, Object>) req.get("reqbody");
				r.rawBody = rawBody(text, "reqbody");
			}
			synchronized (this) {
				log("central " + r.call + " " + ("fault".equals(r.call) ? "(" + ((List<?>) r.body.get("faultlist")).size()
						+ " record(s))" : r.body));
				Call call = centralCalls.get(r.call);
				reply = call != null ? call.answer(r) : centralReply("9999", "备用服务器不支持" + r.call, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = centralReply("9999", "请求格式错误", null);
		}
		write(ex, reply);
	}

	/**
	 * A multipart upload (the real-name photo): its "info" part is the central request; the names
	 * of its file parts are in the body under "files".
	 */
	@SuppressWarnings("unchecked")
	private static Request multipart(String text) throws IOException {
		Matcher m = Pattern.compile("name=\"info\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(text);
		if (!m.find()) {
			throw new IOException("no info part");
		}
		Map<String, Object> req = JSON.readValue(m.group(1), Map.class);
		Request r = new Request();
		r.call = (String) ((Map<String, Object>) req.get("reqhead")).get("method");
		r.body = (Map<String, Object>) req.get("reqbody");
		List<String> files = new ArrayList<String>();
		for (Matcher f = Pattern.compile("name=\"([^\"]+)\";\\s*filename=").matcher(text); f.find();) {
			files.add(f.group(1));
		}
		r.body.put("files", files);
		return r;
	}

	static Map<String, Object> centralReply(String rcode, String diagnostic, Object body) {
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
			Request r = new Request();
			r.call = path.substring(path.lastIndexOf('/') + 1);
			r.header = (Map<String, Object>) req.get("header");
			r.body = (Map<String, Object>) req.get("body");
			r.rawBody = rawBody(text, "body");
			r.msisdn = r.header == null ? null : (String) r.header.get("msisdn");
			synchronized (this) {
				r.sub = r.msisdn == null ? null : subscribers.get(r.msisdn);
				log("home " + r.call + " " + r.msisdn + " " + r.body);
				Call call = homeCalls.get(r.call);
				reply = call != null ? call.answer(r) : homeReply("9999", "备用服务器不支持" + r.call, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = homeReply("9999", "请求格式错误", null);
		}
		write(ex, reply);
	}

	static Map<String, Object> homeReply(String resultCode, String diagnostic, Object body) {
		return reply("resultCode", resultCode, diagnostic, body);
	}

	/** The value of the top-level key exactly as the app wrote it. */
	static String rawBody(String text, String key) {
		int depth = 0;
		boolean inString = false;
		String tag = "\"" + key + "\":";
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inString) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				if (depth == 1 && text.startsWith(tag, i)) {
					int start = i + tag.length(), level = 0;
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

	// ---------------------------------------------------------------- downloads

	/** A file the service offers at /download/NAME (the app's new version): the data file's "downloads" NAME. */
	@SuppressWarnings("unchecked")
	private void download(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/download/".length());
		Object content;
		synchronized (this) {
			Map<String, Object> files = (Map<String, Object>) data.get("downloads");
			content = files == null ? null : files.get(name);
		}
		log("download " + name + (content == null ? " (none)" : ""));
		byte[] bytes = content == null ? new byte[0] : String.valueOf(content).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(content == null ? 404 : 200, bytes.length > 0 ? bytes.length : -1);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	// ---------------------------------------------------------------- plumbing

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	static String read(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void write(HttpExchange ex, Object reply) throws IOException {
		byte[] bytes = JSON.writeValueAsString(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static void log(String line) {
		System.out.println("[backend] " + line);
	}

	public static void main(String[] args) throws Exception {
		start();
	}
}
