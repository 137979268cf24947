/*
 * Stands in for the app's backend server (server_address in src/main/assets/AppConfig.json), which
 * can't be had here. Written from the client code alone (net/ApiRequests, getNetWorkData, the
 * MultipartUploader and the parsers): a small working replacement with real state, seeded from
 * /stubserver/seed.json on each start(). SMS messages are printed to stdout (the outbox).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {

	private static final String[] SIZES = { "S", "M", "L", "XL" };
	private static final String[] CERT_PICS = { "userHeadPic", "userWorkPic", "idCardFrontPic" };

	private static HttpServer server;
	private static String serverAddress;
	private static String secretKey;
	private static String basePath;
	// users, companies, provinces, terminals, favourites, parcels, orders
	private static JSONObject db;
	// images served by GET under serverAddress + "files/"
	private static final Map<String, byte[]> files = new HashMap<String, byte[]>();
	// 待校验的短信验证码, phone → code
	private static final Map<String, String> pendingCodes = new HashMap<String, String>();
	private static final Map<String, String> lastSms = new HashMap<String, String>();
	private static int uploads;

	public static void main(String[] args) throws IOException {
		start();
	}

	/**
	 * Starts listening on the host and port of server_address, from a fresh copy of the seed.
	 */
	public static synchronized void start() throws IOException {
		JSONObject config = JSON.parseObject(new String(Files.readAllBytes(Paths.get("src/main/assets/AppConfig.json")),
				StandardCharsets.UTF_8));
		serverAddress = config.getString("server_address");
		secretKey = config.getString("net_secretKey");
		URI uri = URI.create(serverAddress);
		basePath = uri.getPath();
		try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
			db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		files.clear();
		pendingCodes.clear();
		lastSms.clear();
		uploads = 0;
		int colour = 0x3366cc;
		for (Object t : db.getJSONArray("terminals")) {
			files.put("terminal/" + ((JSONObject) t).getString("terminalId") + ".png", png(colour += 0x202010));
		}
		for (Object u : db.getJSONArray("users")) {
			String head = ((JSONObject) u).getString("head");
			if (!head.isEmpty()) {
				files.put(head, png(colour += 0x102020));
			}
		}
		// 存放日期: seed gives the age in days
		long now = new Date().getTime();
		for (Object p : db.getJSONArray("parcels")) {
			JSONObject parcel = (JSONObject) p;
			parcel.put("sendDate", new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new Date(now - parcel.getLongValue("daysAgo") * 86400000L)));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		System.out.println("[StubServer] listening on " + serverAddress);
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			System.out.println("[StubServer] stopped");
		}
	}

	/** The verification code sent by SMS to phone and not yet used, or null. */
	public static synchronized String lastSmsCode(String phone) {
		return pendingCodes.get(phone);
	}

	/** The last SMS text sent to phone, or null. */
	public static synchronized String lastSms(String phone) {
		return lastSms.get(phone);
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String opt = path.startsWith(basePath) ? path.substring(basePath.length()) : path;
			byte[] body = ex.getRequestBody().readAllBytes();
			byte[] out;
			String type;
			if ("GET".equals(ex.getRequestMethod())) {
				synchronized (StubServer.class) {
					out = opt.startsWith("files/") ? files.get(opt.substring(6)) : null;
				}
				type = opt.endsWith(".png") ? "image/png" : "image/jpeg";
				System.out.println("[StubServer] GET " + opt + (out == null ? " 404" : ""));
			} else {
				JSONObject reply;
				synchronized (StubServer.class) {
					reply = answer(opt, ex.getRequestHeaders().getFirst("Content-Type"), body);
				}
				out = reply == null ? null : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=UTF-8";
				System.out.println("[StubServer] POST " + opt + " -> " + (out == null ? "404"
						: new String(out, StandardCharsets.UTF_8)));
			}
			if (out == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				ex.getResponseHeaders().set("Content-Type", type);
				ex.sendResponseHeaders(200, out.length);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(out);
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		} finally {
			ex.close();
		}
	}

	/**
	 * Reads the form (url-encoded, or multipart for the uploads), checks the signature in info and
	 * answers; null for a path the client never calls.
	 */
	private static JSONObject answer(String opt, String contentType, byte[] body) {
		try {
			Map<String, byte[]> form = contentType != null && contentType.startsWith("multipart/")
					? multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9))
					: urlEncoded(body);
			byte[] infoText = form.get("info");
			JSONObject info = infoText == null ? null
					: JSON.parseObject(new String(infoText, StandardCharsets.UTF_8));
			System.out.println("[StubServer] " + opt + " info=" + info);
			if (info == null || !signed(opt, info)) {
				return fail("签名错误");
			}
			return call(opt, info, form);
		} catch (Exception e) {
			return fail("请求错误: " + e);
		}
	}

	private static JSONObject call(String opt, JSONObject info, Map<String, byte[]> form) throws IOException {
		String userCode = info.getString("userCode");
		String phone = info.getString("phoneNO");
		JSONObject user;
		JSONObject terminal;
		JSONObject order;
		JSONObject reply;
		List<Object> items = new ArrayList<Object>();
		switch (opt) {
		case "luser/captcha":
			if (phone == null || phone.isEmpty()) {
				return fail("请输入手机号");
			}
			if (find("users", "phone", phone) != null) {
				return fail("该手机号已注册");
			}
			sendCode(phone, "注册");
			return ok("发送成功");
		case "distribution/phoneRegDist":
			if (phone == null || phone.isEmpty() || info.getString("password") == null) {
				return fail("请填写手机号和密码");
			}
			if (find("users", "phone", phone) != null) {
				return fail("该手机号已注册");
			}
			if (!useCode(phone, info.getString("verifyNO"))) {
				return fail("验证码错误");
			}
			user = new JSONObject();
			user.put("phone", phone);
			user.put("password", info.getString("password"));
			user.put("userType", "0");
			user.put("companyID", info.getString("companyID"));
			user.put("head", "");
			db.getJSONArray("users").add(user);
			return ok("注册成功");
		case "distribution/loginByPhoneDist":
			user = find("users", "phone", phone);
			if (user == null || !user.getString("password").equals(info.getString("password"))) {
				return fail("手机号或密码错误");
			}
			reply = ok("登录成功");
			reply.put("userCode", phone);
			reply.put("userType", user.getString("userType"));
			return reply;
		case "distribution/getPostmanFlagByAcc":
			user = find("users", "phone", userCode);
			if (user == null) {
				return fail("用户不存在");
			}
			reply = ok("");
			reply.put("userCode", userCode);
			reply.put("userType", user.getString("userType"));
			return reply;
		case "distribution/getPwVerifyNODist":
			if (find("users", "phone", phone) == null) {
				return fail("该手机号未注册");
			}
			sendCode(phone, "重置密码");
			return ok("发送成功");
		case "distribution/setPwDist":
			user = find("users", "phone", phone);
			if (user == null) {
				return fail("该手机号未注册");
			}
			if (info.getString("password") == null || !useCode(phone, info.getString("verifyNO"))) {
				return fail("验证码错误");
			}
			user.put("password", info.getString("password"));
			return ok("密码设置成功");
		case "distribution/nearTerminalList":
			String[] at = info.getString("coordinate").split(",");
			double lng = Double.parseDouble(at[0].trim());
			double lat = Double.parseDouble(at[1].trim());
			for (Object t : db.getJSONArray("terminals")) {
				if (distance(lng, lat, (JSONObject) t) <= 5000) {
					items.add(terminalBean((JSONObject) t, userCode));
				}
			}
			items.sort((a, b) -> Double.compare(distance(lng, lat, (JSONObject) a), distance(lng, lat, (JSONObject) b)));
			reply = ok("");
			reply.put("boxList", items);
			return reply;
		case "distribution/showTerminalMsg":
			terminal = find("terminals", "terminalId", info.getString("terminalID"));
			if (terminal == null) {
				return fail("营业点不存在");
			}
			reply = terminalBean(terminal, userCode);
			reply.put("code", 0);
			reply.put("msg", "");
			return reply;
		case "distribution/keepTerminal":
			terminal = find("terminals", "terminalId", info.getString("terminalID"));
			if (terminal == null || find("users", "phone", userCode) == null) {
				return fail("营业点或用户不存在");
			}
			JSONArray kept = favourites(userCode);
			boolean keep = !kept.remove(terminal.getString("terminalId"));
			if (keep) {
				kept.add(0, terminal.getString("terminalId"));
			}
			reply = ok(keep ? "收藏成功" : "取消收藏成功");
			reply.put("keepFlag", keep ? "1" : "0");
			return reply;
		case "distribution/keepList":
			for (Object id : favourites(userCode)) {
				items.add(terminalBean(find("terminals", "terminalId", (String) id), userCode));
			}
			return page(info, items, "keepTerminalList");
		case "distribution/getAllOrderList":
		case "distribution/getOwnerOrderList":
			boolean all = opt.endsWith("getAllOrderList");
			for (Object o : db.getJSONArray("orders")) {
				order = (JSONObject) o;
				if (all ? "OPEN".equals(order.getString("state"))
						: "ASSIGNED".equals(order.getString("state")) && order.getString("assignee").equals(userCode)) {
					JSONObject row = new JSONObject();
					for (String key : new String[] { "orderID", "orderTime", "orderPhone", "terminalID" }) {
						row.put(key, order.getString(key));
					}
					row.put("terminalName", find("terminals", "terminalId", order.getString("terminalID"))
							.getString("terminalName"));
					items.add(row);
				}
			}
			// 新订单在前
			items.sort((a, b) -> ((JSONObject) b).getString("orderTime").compareTo(((JSONObject) a).getString("orderTime")));
			return page(info, items, all ? "allOrderList" : "ownerOrderList");
		case "distribution/orderDetail":
			order = find("orders", "orderID", info.getString("orderID"));
			if (order == null) {
				return fail("订单不存在");
			}
			reply = page(info, order.getJSONArray("goods"), "orderList");
			for (String key : new String[] { "orderID", "orderTime", "receiverName", "receiverPhone", "remark" }) {
				reply.put(key, order.getString(key));
			}
			reply.put("terminalName", find("terminals", "terminalId", order.getString("terminalID"))
					.getString("terminalName"));
			return reply;
		case "distribution/orderDoCancel":
			String doFlag = String.valueOf(info.getString("doFlag")).trim();
			if (!Arrays.asList("1", "2", "3").contains(doFlag)) {
				return fail("操作类型错误");
			}
			List<JSONObject> orders = new ArrayList<JSONObject>();
			for (String id : String.valueOf(info.getString("orderID")).split(",")) {
				order = find("orders", "orderID", id.trim());
				if (order == null) {
					return fail("订单不存在: " + id.trim());
				}
				if ("1".equals(doFlag) ? !"OPEN".equals(order.getString("state"))
						: !"ASSIGNED".equals(order.getString("state")) || !order.getString("assignee").equals(userCode)) {
					return fail("1".equals(doFlag) ? "订单已被抢" : "不是您的配送订单: " + id.trim());
				}
				orders.add(order);
			}
			for (JSONObject o : orders) {
				o.put("state", "1".equals(doFlag) ? "ASSIGNED" : "2".equals(doFlag) ? "OPEN" : "HOME");
				o.put("assignee", "2".equals(doFlag) ? null : userCode);
			}
			return ok("操作成功");
		case "distribution/getTerminalList":
			for (Object t : db.getJSONArray("terminals")) {
				JSONObject bean = terminalBean((JSONObject) t, userCode);
				Map<String, Integer> counts = new HashMap<String, Integer>();
				for (Object p : db.getJSONArray("parcels")) {
					JSONObject parcel = (JSONObject) p;
					if (parcel.getString("terminalId").equals(bean.getString("terminalId"))
							&& parcel.getString("courier").equals(userCode)) {
						counts.merge(parcel.getString("size"), 1, Integer::sum);
					}
				}
				for (String size : SIZES) {
					bean.put("Num" + size, String.valueOf(counts.getOrDefault(size, 0)));
				}
				if (!counts.isEmpty()) {
					items.add(bean);
				}
			}
			return page(info, items, "msgList");
		case "distribution/getTerminalDetailList":
			long now = new Date().getTime();
			for (Object p : db.getJSONArray("parcels")) {
				JSONObject parcel = (JSONObject) p;
				if (parcel.getString("terminalId").equals(info.getString("terminalID"))
						&& parcel.getString("courier").equals(userCode)) {
					JSONObject row = new JSONObject();
					for (String key : new String[] { "id", "expressNO", "boxCode", "sendDate", "receivcephone" }) {
						row.put(key, parcel.getString(key));
					}
					long days;
					try {
						days = (now - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(parcel.getString("sendDate")).getTime())
								/ 86400000L;
					} catch (java.text.ParseException e) {
						throw new IllegalStateException(e);
					}
					// 免费存放一天, 之后按天计逾期
					row.put("overDates", String.valueOf(Math.max(0, days - 1)));
					items.add(row);
				}
			}
			return page(info, items, "msgList");
		case "distribution/reSendSMS":
			JSONObject parcel = find("parcels", "id", info.getString("id"));
			if (parcel == null) {
				return fail("快递不存在");
			}
			terminal = find("terminals", "terminalId", parcel.getString("terminalId"));
			sms(parcel.getString("receivcephone"), "您的快递(" + parcel.getString("expressNO") + ")已存放在"
					+ terminal.getString("terminalName") + parcel.getString("boxCode") + "号柜，请及时取件。");
			return ok("发送成功");
		case "distribution/expressCompanyList":
			reply = ok("");
			reply.put("expressCompanyList", db.getJSONArray("companies"));
			return reply;
		case "distribution/postManCerti":
			user = find("users", "phone", userCode);
			if (user == null) {
				return fail("用户不存在");
			}
			for (String name : CERT_PICS) {
				if (form.get(name) == null || form.get(name).length == 0) {
					return fail("请上传全部照片");
				}
			}
			for (String name : CERT_PICS) {
				files.put("cert/" + userCode + "/" + name + ".jpg", form.get(name));
			}
			user.put("userType", "1");
			user.put("userCertiFlag", 1);
			return ok("上传成功");
		case "luser/getProfile":
			user = find("users", "phone", userCode);
			if (user == null) {
				return fail("用户不存在");
			}
			reply = ok("");
			reply.put("user_id", userCode);
			reply.put("account", userCode);
			reply.put("phone", userCode);
			for (String key : new String[] { "username", "userSex", "provinceCode", "cityCode", "boroughCode" }) {
				reply.put(key, user.getString(key) == null ? "" : user.getString(key));
			}
			reply.put("userHead", user.getString("head").isEmpty() ? "" : serverAddress + "files/" + user.getString("head"));
			reply.put("userCertiFlag", user.getIntValue("userCertiFlag"));
			return reply;
		case "luser/editePersonal":
			user = find("users", "phone", info.getString("account"));
			if (user == null) {
				return fail("用户不存在");
			}
			for (String key : new String[] { "username", "provinceCode", "cityCode", "boroughCode" }) {
				if (info.containsKey(key)) {
					user.put(key, info.getString(key));
				}
			}
			// usersex is "null" when the client had none
			if (info.getString("usersex") != null && !"null".equals(info.getString("usersex"))) {
				user.put("userSex", info.getString("usersex"));
			}
			if (form.get("head") != null) {
				String name = "head/" + user.getString("phone") + "-" + (++uploads) + ".jpg";
				files.put(name, form.get("head"));
				user.put("head", name);
			}
			return ok("修改成功");
		case "larea/getProvince":
			reply = ok("");
			reply.put("province", areas(db.getJSONArray("provinces")));
			return reply;
		case "larea/getCity":
			for (Object p : db.getJSONArray("provinces")) {
				JSONObject province = (JSONObject) p;
				if (province.getString("code").equals(info.getString("id"))) {
					items = areas(province.getJSONArray("cities"));
				}
				for (Object c : province.getJSONArray("cities")) {
					if (((JSONObject) c).getString("code").equals(info.getString("id"))) {
						items = areas(((JSONObject) c).getJSONArray("districts"));
					}
				}
			}
			if (items.isEmpty()) {
				return fail("地区不存在");
			}
			reply = ok("");
			reply.put("city", items);
			return reply;
		case "larea/getArea":
			for (Object p : db.getJSONArray("provinces")) {
				for (Object c : ((JSONObject) p).getJSONArray("cities")) {
					for (Object d : ((JSONObject) c).getJSONArray("districts")) {
						if (((JSONObject) d).getString("code").equals(info.getString("code"))) {
							reply = ok("");
							for (String level : new String[] { "province", "city", "borough" }) {
								JSONObject area = (JSONObject) ("province".equals(level) ? p : "city".equals(level) ? c : d);
								reply.put(level + "Code", area.getString("code"));
								reply.put(level + "Name", area.getString("name"));
							}
							return reply;
						}
					}
				}
			}
			return fail("地区不存在");
		case "distribution/modifyPwd":
			user = find("users", "phone", userCode);
			if (user == null || !user.getString("password").equals(info.getString("oldPwd"))
					|| info.getString("newPwd") == null) {
				return fail("原密码错误");
			}
			user.put("password", info.getString("newPwd"));
			return ok("密码修改成功");
		default:
			return null;
		}
	}

	/** Signature = lowercase hex HMAC-MD5 of the client's signed text, from the values in info. */
	private static boolean signed(String opt, JSONObject info) throws Exception {
		String src = "GET" + serverAddress + opt + "?Nonce=" + info.getString("Nonce") + "&SecretId="
				+ info.getString("SecretId") + "&Timestamp=" + info.getString("Timestamp");
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
		return HexFormat.of().formatHex(mac.doFinal(src.getBytes(StandardCharsets.UTF_8)))
				.equals(info.getString("Signature"));
	}

	private static JSONObject ok(String msg) {
		JSONObject reply = new JSONObject();
		reply.put("code", 0);
		reply.put("msg", msg);
		return reply;
	}

	private static JSONObject fail(String msg) {
		JSONObject reply = new JSONObject();
		reply.put("code", -1);
		reply.put("msg", msg);
		return reply;
	}

	private static JSONObject find(String table, String key, String value) {
		for (Object row : db.getJSONArray(table)) {
			if (((JSONObject) row).getString(key).equals(value)) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	private static JSONArray favourites(String userCode) {
		JSONObject all = db.getJSONObject("favourites");
		if (!all.containsKey(userCode)) {
			all.put(userCode, new JSONArray());
		}
		return all.getJSONArray(userCode);
	}

	/** A terminal as the client's TerminalBean: free boxes per size, picture URL, keepFlag "1" = kept. */
	private static JSONObject terminalBean(JSONObject terminal, String userCode) {
		JSONObject bean = new JSONObject();
		String id = terminal.getString("terminalId");
		for (String key : new String[] { "terminalId", "terminalName", "terminalAddress", "terminalSimpAddress",
				"boxCoordinate" }) {
			bean.put(key, terminal.getString(key));
		}
		bean.put("terminalPic", serverAddress + "files/terminal/" + id + ".png");
		int free = 0;
		for (String size : SIZES) {
			bean.put("Num" + size, String.valueOf(terminal.getIntValue("Num" + size)));
			free += terminal.getIntValue("Num" + size);
		}
		bean.put("emptyBoxNum", String.valueOf(free));
		bean.put("keepFlag", userCode != null && favourites(userCode).contains(id) ? "1" : "0");
		return bean;
	}

	/** One page of items (pageFlag from 1; below 1 means 1), with pages = page count and pageCount = item count. */
	private static JSONObject page(JSONObject info, List<Object> items, String key) {
		int size = info.getString("pageOneCount") == null ? 10 : Math.max(1, Integer.parseInt(info.getString("pageOneCount").trim()));
		int pageNo = info.getString("pageFlag") == null ? 1 : Math.max(1, Integer.parseInt(info.getString("pageFlag").trim()));
		int from = Math.min(items.size(), (pageNo - 1) * size);
		JSONObject reply = ok("");
		reply.put("pages", (items.size() + size - 1) / size);
		reply.put("pageCount", items.size());
		reply.put(key, new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + size))));
		return reply;
	}

	/** Provinces, cities or districts as the client's Pro/City: id = code. */
	private static List<Object> areas(JSONArray nodes) {
		List<Object> list = new ArrayList<Object>();
		for (Object n : nodes) {
			JSONObject area = new JSONObject();
			area.put("id", ((JSONObject) n).getString("code"));
			area.put("name", ((JSONObject) n).getString("name"));
			area.put("code", ((JSONObject) n).getString("code"));
			list.add(area);
		}
		return list;
	}

	private static void sendCode(String phone, String purpose) {
		String code = String.valueOf(100000 + new Random().nextInt(900000));
		pendingCodes.put(phone, code);
		sms(phone, "您的" + purpose + "验证码是" + code + "。");
	}

	/** Checks the code sent to phone and uses it up. */
	private static boolean useCode(String phone, String code) {
		if (code == null || !code.trim().equals(pendingCodes.get(phone))) {
			return false;
		}
		pendingCodes.remove(phone);
		return true;
	}

	private static void sms(String phone, String text) {
		lastSms.put(phone, text);
		System.out.println("[SMS] to " + phone + ": " + text);
	}

	/** Great-circle distance in metres from the point lng1,lat1 to a terminal's "lng,lat" boxCoordinate. */
	private static double distance(double lng1, double lat1, JSONObject terminal) {
		String[] box = terminal.getString("boxCoordinate").split(",");
		double lng2 = Double.parseDouble(box[0]);
		double lat2 = Double.parseDouble(box[1]);
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static Map<String, byte[]> urlEncoded(byte[] body) {
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					value.getBytes(StandardCharsets.UTF_8));
		}
		return form;
	}

	/** Parts of a multipart/form-data body by field name: text fields and file bytes alike. */
	private static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int name = headers.indexOf("name=\"") + 6;
			form.put(headers.substring(name, headers.indexOf('"', name)), Arrays.copyOfRange(body, headEnd + 4, next - 2));
			at = next;
		}
		return form;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A small one-colour PNG for the seeded pictures. */
	private static byte[] png(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
