/*
 * Stand-in for the clinic portal, the server scripts under vetapp/script/Iphone/*.php that the app talks to.
 * It serves one clinic's content from stubs/portal/data/*.json, its images from the files under that folder's
 * path (plain placeholders: a solid shape, a word on those that are buttons),
 * and keeps state in memory: per user and device the profile, switches, program joins, reward and loyalty
 * balances; per user the uploaded gallery pictures; and the parameters of every request received.
 */
package com.telvorix.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * All maps and the picture counter are guarded by this object's lock, because requests run on
 * several pool threads at once.
 */
public class ClinicPortal {

	/**
	 * Only written into the ImagePath of uploaded pictures; the server itself listens on loopback.
	 */
	private static final String HOST = "http://admin.clinicportal.example";
	private static final String GALLERY_PATH = "/vetapp/uploads/gallery/";
	/**
	 * Relative to the working directory, so the portal must be started from the project root.
	 */
	private static final File DATA = new File("stubs/portal/data");

	private final HttpServer server;
	private final ExecutorService executor;

	// script name -> parameters of each request, in order
	private final Map<String, List<Map<String, String>>> requests = new HashMap<String, List<Map<String, String>>>();
	// username + deviceid -> stored values (JoinRewards, JoinLoyalty, profile fields, isPush, isEmail)
	private final Map<String, Map<String, String>> users = new HashMap<String, Map<String, String>>();
	// username + deviceid -> this user's rewards program / loyalty program record
	private final Map<String, Map<String, Object>> programs = new HashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, Object>> loyalties = new HashMap<String, Map<String, Object>>();
	// username -> uploaded gallery entries; picture path -> bytes
	private final Map<String, List<Object>> uploads = new HashMap<String, List<Object>>();
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	/**
	 * Ids start at 1001 and only grow for the life of this portal, so an id is never reused.
	 */
	private int nextPictureId = 1001;
	// script name -> the answer given instead of its own (a changed or broken answer)
	private final Map<String, String> answers = new HashMap<String, String>();

	private ClinicPortal(int port) throws IOException {
		// Port 0 picks a free port, which port() then reports.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "clinic-portal");
				// Daemon threads let the JVM exit even if stop() is never called.
				thread.setDaemon(true);
				return thread;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public static ClinicPortal start(int port) throws IOException {
		return new ClinicPortal(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		// Waits for no exchange in flight, and shutdownNow interrupts the workers.
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Deep copies let callers read while new requests keep arriving. A script never called gives
	 * an empty list.
	 */
	public synchronized List<Map<String, String>> requests(String script) {
		List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
		List<Map<String, String>> list = requests.get(script);
		if (list != null) {
			for (Map<String, String> params : list) {
				copy.add(new LinkedHashMap<String, String>(params));
			}
		}
		return copy;
	}

	/** Answers a script with this text from now on, as a changed or broken portal would. */
	public synchronized void setAnswer(String script, String text) {
		answers.put(script, text);
	}

	/** Has a user joined a program (JoinRewards / JoinLoyalty), as set_redemption / set_loyalty_redemption do. */
	public synchronized void join(String user, String deviceid, String field) {
		// The key is joined with a newline, the same as answer() builds it from the username and
		// deviceid parameters.
		user(user + "\n" + deviceid).put(field, "1");
	}

	/** Sets a field of a user's program_json or loyalty_program record, as the clinic's staff would. */
	public synchronized void setRecord(String script, String user, String deviceid, String field, String value)
			throws IOException {
		// Any script other than program_json writes to the loyalty record.
		String key = user + "\n" + deviceid;
		(script.equals("program_json") ? program(key) : loyalty(key)).put(field, value);
	}

	public static void main(String[] args) throws Exception {
		ClinicPortal portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Clinic portal listening on 127.0.0.1:" + portal.port());
		// Blocks forever, since the daemon server threads alone would let main return and the JVM
		// exit.
		Thread.currentThread().join();
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			// Only the last path segment counts, so every folder path ending in the same script
			// name gets the same answer.
			String name = path.substring(path.lastIndexOf('/') + 1);
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(uri.getRawQuery(), params);
			byte[] body = exchange.getRequestBody().readAllBytes();
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			// Body fields are parsed after the query, so they replace query values with the same
			// name. A body of another type, such as multipart, is read but ignored.
			if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			String lower = name.toLowerCase();
			String script = lower.endsWith(".php") ? name.substring(0, name.length() - 4) : name;
			// For images the recorded name keeps its extension, e.g. "1001.png". Uploaded pictures
			// are looked up before the files under DATA.
			if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
				byte[] picture;
				synchronized (this) {
					record(script, params);
					picture = pictures.get(path);
				}
				// File(parent, child) puts even a path starting with "/" under DATA.
				File file = new File(DATA, path);
				if (picture == null && file.isFile()) {
					picture = Files.readAllBytes(file.toPath());
				}
				if (picture == null) {
					send(exchange, 404, "text/plain; charset=utf-8", ("No such image: " + path).getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, lower.endsWith(".png") ? "image/png" : "image/jpeg", picture);
				}
				return;
			}
			String json;
			synchronized (this) {
				record(script, params);
				// The request is recorded even when an override answers, so tests still see what
				// was sent.
				json = answers.containsKey(script) ? answers.get(script) : answer(script, params);
			}
			if (json == null) {
				send(exchange, 404, "text/plain; charset=utf-8", ("No such script: " + name).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// Any failure, such as a malformed data file or a stray '%' in a value, becomes a 500
			// with the exception text.
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private String answer(String script, Map<String, String> p) throws IOException {
		// A missing username or deviceid becomes "", so such requests all share one stored entry.
		String user = value(p, "username");
		String key = user + "\n" + value(p, "deviceid");
		Map<String, String> stored = user(key);
		if (script.equals("clinical_news_json") || script.equals("home_json") || script.equals("socil_network")
				|| script.equals("get_all_tempate_list") || script.equals("formappointment_json")
				|| script.equals("formmedication_json") || script.equals("formboarding_json")
				|| script.equals("formgrooming_json")) {
			return write(load(script));
		} else if (script.equals("main_menu_new")) {
			Map<String, Object> json = object(load(script));
			Map<String, Object> data = object(json.get("Data"));
			// The file's flags are replaced only once set_redemption, set_loyalty_redemption or
			// join() has stored them.
			overlay(data, stored, "JoinRewards");
			overlay(data, stored, "JoinLoyalty");
			return write(json);
		} else if (script.equals("form_setting")) {
			Map<String, Object> json = object(load(script));
			for (Object field : list(object(json.get("Data")).get("Fields"))) {
				overlay(object(field), stored, "Value", (String) object(field).get("Filed_name"));
			}
			return write(json);
		} else if (script.equals("set_user_detail")) {
			for (Object field : list(object(object(load("form_setting")).get("Data")).get("Fields"))) {
				String name = (String) object(field).get("Filed_name");
				// Only textbox fields named in the request are stored, and all other parameters
				// are dropped.
				if ("textbox".equals(object(field).get("type")) && p.containsKey(name)) {
					stored.put(name, p.get(name));
				}
			}
			return status("Success", "Your details have been saved.");
		} else if (script.equals("change_notification")) {
			String message = "";
			if (p.containsKey("isPush")) {
				stored.put("isPush", p.get("isPush"));
				message = "Push notifications are turned " + ("1".equals(p.get("isPush")) ? "on." : "off.");
			}
			if (p.containsKey("isEmail")) {
				stored.put("isEmail", p.get("isEmail"));
				// When both are sent the messages join, e.g. "Push notifications are turned on.
				// Email updates are turned off."
				message = (message + " Email updates are turned " + ("1".equals(p.get("isEmail")) ? "on." : "off.")).trim();
			}
			return message.isEmpty() ? status("false", "Nothing to change.") : status("true", message);
		} else if (script.equals("set_redemption") || script.equals("set_loyalty_redemption")) {
			boolean rewards = script.equals("set_redemption");
			String field = rewards ? "JoinRewards" : "JoinLoyalty";
			String program = rewards ? "Rewards Program." : "Loyalty Program.";
			String join = value(p, field);
			// A join value must be exactly "0" or "1", and a missing one ("") fails.
			if (!join.equals("0") && !join.equals("1")) {
				return status("Failed", "Missing " + field + ".");
			}
			stored.put(field, join);
			return status("Success", join.equals("1") ? "You have joined the " + program : "You have left the " + program);
		} else if (script.equals("program_json")) {
			return records(script, program(key));
		} else if (script.equals("add_redemption")) {
			Map<String, Object> program = program(key);
			BigDecimal amount = number(program.get("Amount"));
			// A missing or non-numeric Amount counts as 0, so it fails.
			if (amount.signum() <= 0) {
				return status("Failed", "You have no reward to redeem.");
			}
			// Example: Amount 25 and TotalAmount 100 give TotalAmount 125, RedemptionAmount 25 and
			// Amount 0. A second redeem fails until Amount is set again.
			program.put("TotalAmount", text(number(program.get("TotalAmount")).add(amount)));
			program.put("RedemptionAmount", text(amount));
			program.put("Amount", "0");
			return status("Success", "Your reward of $" + text(amount) + " has been redeemed.");
		} else if (script.equals("redemption")) {
			Map<String, Object> json = object(load(script));
			// Shows the RedemptionAmount last set by add_redemption, or the data file's value
			// before any redeem.
			object(list(json.get("Data")).get(0)).put("Amount", program(key).get("RedemptionAmount"));
			return write(json);
		} else if (script.equals("loyalty_program")) {
			return records(script, loyalty(key));
		} else if (script.equals("set_rewards_qrcodes")) {
			// Only JSON strings in qrcodes.json can match, because a number there is read as a
			// BigDecimal.
			if (!list(load("qrcodes")).contains(value(p, "qrcode").trim())) {
				return status("Failed", "Invalid code");
			}
			Map<String, Object> loyalty = loyalty(key);
			// Each valid scan adds one, e.g. "2" becomes "3". The same code may be scanned again
			// and again.
			loyalty.put("Rewards_Current", text(number(loyalty.get("Rewards_Current")).add(BigDecimal.ONE)));
			return status("Success", "Your visit has been recorded.");
		} else if (script.equals("add_loyalty_redemption")) {
			Map<String, Object> loyalty = loyalty(key);
			BigDecimal earned = number(loyalty.get("Current_value"));
			if (earned.signum() <= 0) {
				return status("Failed", "You have not earned a reward yet.");
			}
			loyalty.put("total_earned", text(number(loyalty.get("total_earned")).add(earned)));
			String[] reset = { "Current_value", "Pie_center_title", "Rewards_Current", "Engagement_currrent", "PetPix_current" };
			for (String field : reset) {
				loyalty.put(field, "0");
			}
			// isFinace must be the string "1", not the JSON number. Example: Current_value 7.5
			// gives "$7.50" for finance, otherwise "7.5 points".
			String reward = "1".equals(loyalty.get("isFinace")) ? "$" + earned.setScale(2, RoundingMode.HALF_UP) : text(earned) + " points";
			return status("Success", "Your reward of " + reward + " has been redeemed.");
		} else if (script.equals("jason_email")) {
			// the form sends its typed fields and dates URL-encoded once more: the request is kept decoded
			List<Map<String, String>> sent = requests.get(script);
			// record() ran under the same lock just before this, so the last entry is this
			// request. Only the recorded copy is decoded twice, e.g. "%2520" becomes " ", and p
			// keeps its once-decoded values.
			for (Map.Entry<String, String> field : sent.get(sent.size() - 1).entrySet()) {
				field.setValue(URLDecoder.decode(field.getValue(), StandardCharsets.UTF_8));
			}
			return user.isEmpty() ? status("Failed", "Missing username.") : status("Success", "Your request has been sent.");
		} else if (script.equals("add_gallery_json")) {
			return addPicture(user, value(p, "image"));
		} else if (script.equals("gallery_json")) {
			List<Object> entries = new ArrayList<Object>();
			for (Object entry : list(load("gallery"))) {
				if (user.equals(object(entry).get("user_id"))) {
					entries.add(entry);
				}
			}
			// Uploaded pictures come after the data file's entries.
			if (uploads.containsKey(user)) {
				entries.addAll(uploads.get(user));
			}
			Map<String, Object> json = new LinkedHashMap<String, Object>();
			if (entries.isEmpty()) {
				json.put("Status", "Failed");
				json.put("Message", "No image found");
			} else {
				json.put("Status", "Success");
				json.put("Data", entries);
			}
			return write(json);
		}
		return null;
	}

	private String addPicture(String user, String image) {
		if (image.trim().isEmpty()) {
			return status("Failed", "No picture was sent.");
		}
		byte[] bytes;
		try {
			// Form decoding turns an unescaped '+' into a space, so it is put back. The MIME
			// decoder also skips line breaks.
			bytes = Base64.getMimeDecoder().decode(image.replace(' ', '+'));
		} catch (IllegalArgumentException e) {
			return status("Failed", "The picture could not be read.");
		}
		String extension;
		// The standard PNG (0x89 "PNG") and JPEG (0xFF 0xD8) signatures.
		if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
			extension = ".png";
		} else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
			extension = ".jpg";
		} else {
			return status("Failed", "The picture must be a JPEG or PNG image.");
		}
		// The counter advances only for accepted pictures.
		String id = String.valueOf(nextPictureId++);
		// Stored under the same path serve() looks up, so a GET of
		// /vetapp/uploads/gallery/1001.png returns these bytes.
		pictures.put(GALLERY_PATH + id + extension, bytes);
		Map<String, Object> entry = new LinkedHashMap<String, Object>();
		entry.put("id", id);
		entry.put("user_id", user);
		entry.put("image", id + extension);
		entry.put("status", "1");
		// Formatted in the server's default time zone.
		entry.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		entry.put("ImagePath", HOST + GALLERY_PATH + id + extension);
		if (!uploads.containsKey(user)) {
			uploads.put(user, new ArrayList<Object>());
		}
		uploads.get(user).add(entry);
		return status("Success", "Your picture has been added to the gallery.");
	}

	private Map<String, String> user(String key) {
		if (!users.containsKey(key)) {
			users.put(key, new HashMap<String, String>());
		}
		return users.get(key);
	}

	private Map<String, Object> program(String key) throws IOException {
		if (!programs.containsKey(key)) {
			// load() parses the file again each time, so every user gets a separate map. Edits
			// never reach the file or other users.
			programs.put(key, object(list(object(load("program_json")).get("Data")).get(0)));
		}
		return programs.get(key);
	}

	private Map<String, Object> loyalty(String key) throws IOException {
		if (!loyalties.containsKey(key)) {
			loyalties.put(key, object(list(object(load("loyalty_program")).get("Data")).get(0)));
		}
		return loyalties.get(key);
	}

	// The data file's answer with its one record replaced by this user's record.
	private String records(String script, Map<String, Object> record) throws IOException {
		Map<String, Object> json = object(load(script));
		List<Object> data = new ArrayList<Object>();
		data.add(record);
		json.put("Data", data);
		return write(json);
	}

	private static void overlay(Map<String, Object> target, Map<String, String> stored, String field) {
		overlay(target, stored, field, field);
	}

	private static void overlay(Map<String, Object> target, Map<String, String> stored, String field, String storedName) {
		if (stored.containsKey(storedName)) {
			target.put(field, stored.get(storedName));
		}
	}

	/**
	 * Gives {"Data":{"Status":...,"Message":...}}.
	 */
	private static String status(String status, String message) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Status", status);
		data.put("Message", message);
		return wrap("Data", data);
	}

	private static String wrap(String name, Object value) {
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put(name, value);
		return write(json);
	}

	/**
	 * Callers must hold this object's lock.
	 */
	private void record(String script, Map<String, String> params) {
		if (!requests.containsKey(script)) {
			requests.put(script, new ArrayList<Map<String, String>>());
		}
		requests.get(script).add(new LinkedHashMap<String, String>(params));
	}

	private static void parseForm(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			// A pair without '=' gets an empty value, and a later duplicate name overwrites an
			// earlier one.
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// A length of 0 makes HttpServer use chunked encoding, and closing the stream ends the
		// body.
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String value(Map<String, String> params, String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	private static BigDecimal number(Object value) {
		try {
			// A null value becomes "null", which is not a number, so it gives zero like any other
			// non-number.
			return new BigDecimal(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private static String text(BigDecimal number) {
		// toPlainString avoids exponents: 100 strips to 1E+2 but prints "100", and 25.50 prints
		// "25.5".
		return number.stripTrailingZeros().toPlainString();
	}

	// --- a tiny JSON reader and writer: objects are LinkedHashMaps, arrays ArrayLists, strings Strings ---

	private static Object load(String name) throws IOException {
		// Read on every call with no cache, so edits to the data files apply to the next request.
		return parse(new String(Files.readAllBytes(new File(DATA, name + ".json").toPath()), StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> object(Object value) {
		return (Map<String, Object>) value;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object value) {
		return (List<Object>) value;
	}

	static Object parse(String text) {
		int[] at = { 0 };
		Object value = parseValue(text, at);
		skipSpace(text, at);
		// The text must hold exactly one value, and anything after it other than whitespace
		// throws.
		if (at[0] != text.length()) {
			throw new IllegalArgumentException("Unexpected text at " + at[0]);
		}
		return value;
	}

	private static Object parseValue(String s, int[] at) {
		skipSpace(s, at);
		// Truncated input throws StringIndexOutOfBoundsException here or in the loops below.
		char c = s.charAt(at[0]);
		if (c == '"') {
			return parseString(s, at);
		} else if (c == '{' || c == '[') {
			boolean isObject = c == '{';
			char close = isObject ? '}' : ']';
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			List<Object> items = new ArrayList<Object>();
			at[0]++;
			skipSpace(s, at);
			if (s.charAt(at[0]) == close) {
				at[0]++;
			} else {
				while (true) {
					if (isObject) {
						skipSpace(s, at);
						String name = parseString(s, at);
						skipSpace(s, at);
						expect(s, at, ':');
						map.put(name, parseValue(s, at));
					} else {
						items.add(parseValue(s, at));
					}
					skipSpace(s, at);
					if (s.charAt(at[0]) == close) {
						at[0]++;
						break;
					}
					expect(s, at, ',');
				}
			}
			return isObject ? map : items;
		}
		int start = at[0];
		// A bare word runs until a delimiter or whitespace.
		while (at[0] < s.length() && ",:]} \t\r\n".indexOf(s.charAt(at[0])) < 0) {
			at[0]++;
		}
		String word = s.substring(start, at[0]);
		if (word.equals("true") || word.equals("false")) {
			return Boolean.valueOf(word);
		}
		// An unquoted word that is not a number makes BigDecimal throw. Numbers are written back
		// through BigDecimal, so "1e3" comes out as "1E+3".
		return word.equals("null") ? null : new BigDecimal(word);
	}

	private static String parseString(String s, int[] at) {
		expect(s, at, '"');
		StringBuilder out = new StringBuilder();
		while (true) {
			char c = s.charAt(at[0]++);
			if (c == '"') {
				return out.toString();
			} else if (c != '\\') {
				out.append(c);
				continue;
			}
			char e = s.charAt(at[0]++);
			if (e == 'u') {
				// Takes exactly four hex digits, so a surrogate pair arrives as two chars.
				out.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16));
				at[0] += 4;
			} else {
				int index = "bfnrt".indexOf(e);
				// An unknown escape such as \/ keeps the char itself.
				out.append(index >= 0 ? "\b\f\n\r\t".charAt(index) : e);
			}
		}
	}

	private static void skipSpace(String s, int[] at) {
		while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
			at[0]++;
		}
	}

	private static void expect(String s, int[] at, char c) {
		if (at[0] >= s.length() || s.charAt(at[0]) != c) {
			throw new IllegalArgumentException("Expected '" + c + "' at " + at[0]);
		}
		at[0]++;
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value instanceof Map) {
			out.append('{');
			String comma = "";
			for (Map.Entry<String, Object> entry : object(value).entrySet()) {
				out.append(comma);
				quote(entry.getKey(), out);
				out.append(':');
				write(entry.getValue(), out);
				comma = ",";
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			String comma = "";
			for (Object item : list(value)) {
				out.append(comma);
				write(item, out);
				comma = ",";
			}
			out.append(']');
		} else if (value instanceof String) {
			quote((String) value, out);
		} else {
			// Covers null, Boolean and BigDecimal.
			out.append(String.valueOf(value));
		}
	}

	private static void quote(String text, StringBuilder out) {
		out.append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c == '\n') {
				out.append("\\n");
			} else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append('"');
	}
}
