/*
 * Stand-in for the app's backend at BaseURL.BASE_URL and BaseURL.UPLOAD_URL, which can't be had.
 * It is a small in-memory replacement written from the app's client code (http/BaseAPI and the
 * screens that read its replies). The tests and the start command run it on 127.0.0.1 and point
 * BaseURL's two mutable fields at it.
 *
 * POST /                 {"module","action","param":{...}} in the Content-Type's charset;
 *                        reply in GBK: {"error":{"code":200|1},"result":"<JSON text>"}
 * POST /upload/index.php multipart part "file"; reply {"error":{"code":200},"result":{"url":...}}
 * GET  /files/N.jpg      an uploaded file
 * GET  /page/...         a small HTML page (enterprise, notice, article and resume pages)
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

	private static final int COUNT = 15;
	private static final int PAGE_SIZE = 10;
	private static final Charset GBK = Charset.forName("GBK");
	private static final String[] KEY_NAMES = {"basicurl", "joburl", "practiceurl", "projecturl", "eduurl",
			"learnurl", "experienceurl", "otherurl", "previewurl", "aboutusurl", "statementurl"};
	private static final String[] RESUME_KEYS = {"fullname", "birth", "sex", "education", "marriage", "party",
			"residence", "householdaddress", "photo", "photo_thumb"};

	private static class User {
		int id;
		/** Fixed at registration (the phone it registered with); mobile may change later. */
		String username, mobile, email, password, avatar = "";
		Map<String, String> resume = new HashMap<String, String>();
	}

	/** What one userid (registered or not) has done to the enterprises. */
	private static class PerUser {
		Map<Integer, Integer> types = new HashMap<Integer, Integer>();
		Set<Integer> seen = new HashSet<Integer>();
		Set<Integer> shielded = new HashSet<Integer>();
	}

	private static class Comment {
		int userid;
		String username, content;
		Comment(int userid, String username, String content) {
			this.userid = userid;
			this.username = username;
			this.content = content;
		}
	}

	private final HttpServer server;
	private final String base;
	private final List<User> users = new ArrayList<User>();
	private final Map<Integer, PerUser> perUser = new HashMap<Integer, PerUser>();
	private final Map<Integer, List<Comment>> comments = new HashMap<Integer, List<Comment>>();
	private final List<String> reports = new ArrayList<String>();
	private final List<byte[]> files = new ArrayList<byte[]>();

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		for (int i = 1; i <= COUNT; i++) {
			List<Comment> list = new ArrayList<Comment>();
			for (int c = 1; c <= 2 + i % 2; c++) {
				list.add(new Comment(-1, "访客", title(i) + "的第" + c + "条留言"));
			}
			comments.put(i, list);
		}
		ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
	}

	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String baseUrl() {
		return base;
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if ("POST".equals(method) && "/".equals(path)) {
				byte[] body = ex.getRequestBody().readAllBytes();
				String cs = headerParam(ct, "charset");
				Charset charset = StandardCharsets.UTF_8;
				try {
					if (cs != null) charset = Charset.forName(cs);
				} catch (Exception e) {
					// unknown charset name: keep UTF-8
				}
				String reply;
				try {
					reply = api(new String(body, charset));
				} catch (RuntimeException e) {
					reply = fail();
				}
				send(ex, 200, "application/json; charset=GBK", reply.getBytes(GBK));
			} else if ("POST".equals(method) && "/upload/index.php".equals(path)) {
				byte[] data = filePart(ex.getRequestBody().readAllBytes(), ct);
				String reply = data == null ? fail()
						: "{\"error\":{\"code\":200},\"result\":" + JSON.toJSONString(one("url", storeFile(data))) + "}";
				send(ex, 200, "application/json; charset=GBK", reply.getBytes(GBK));
			} else if ("GET".equals(method) && path.startsWith("/files/") && path.endsWith(".jpg")) {
				byte[] data = file(path.substring(7, path.length() - 4));
				if (data == null) send(ex, 404, "text/plain", new byte[0]);
				else send(ex, 200, "image/jpeg", data);
			} else if ("GET".equals(method) && path.startsWith("/page/")) {
				String t = pageTitle(path.substring(6).split("/"));
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head>"
						+ "<body><h1>" + t + "</h1><p>" + t + "</p></body></html>";
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	/** A ';'-separated parameter of a header value (charset, boundary, name), unquoted; null if absent. */
	private static String headerParam(String header, String key) {
		if (header == null) return null;
		for (String piece : header.split(";")) {
			String p = piece.trim();
			if (p.toLowerCase().startsWith(key + "=")) {
				String v = p.substring(key.length() + 1).trim();
				if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
				return v;
			}
		}
		return null;
	}

	/** The bytes of the multipart part named "file", or null. */
	private static byte[] filePart(byte[] body, String ct) {
		String boundary = headerParam(ct, "boundary");
		if (boundary == null) return null;
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int hEnd = indexOf(body, headEnd, start);
			if (hEnd < 0) break;
			int end = indexOf(body, next, hEnd + 4);
			if (end < 0) break;
			for (String line : new String(body, start, hEnd - start, StandardCharsets.ISO_8859_1).split("\r\n")) {
				if (line.toLowerCase().startsWith("content-disposition") && "file".equals(headerParam(line, "name"))) {
					return Arrays.copyOfRange(body, hEnd + 4, end);
				}
			}
			pos = end + 2;
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	private synchronized String storeFile(byte[] data) {
		files.add(data);
		return base + "files/" + files.size() + ".jpg";
	}

	private synchronized byte[] file(String n) {
		try {
			int i = Integer.parseInt(n);
			return i >= 1 && i <= files.size() ? files.get(i - 1) : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String pageTitle(String[] parts) {
		int id = parts.length > 1 ? parseId(parts[1]) : 0;
		if (id >= 1 && id <= COUNT) {
			if ("enterprise".equals(parts[0])) return title(id);
			if ("notice".equals(parts[0])) return "示例公告" + id;
			if ("article".equals(parts[0])) return "示例文章" + id;
		}
		if ("resume".equals(parts[0]) && parts.length > 1) return "简历 " + parts[1];
		return String.join("/", parts);
	}

	/** The title of sample enterprise i. */
	private static String title(int i) {
		return "示例企业" + i;
	}

	private static int parseId(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- API ----

	private static String ok(Object result) {
		JSONObject reply = new JSONObject(true);
		reply.put("error", one("code", 200));
		reply.put("result", JSON.toJSONString(result));
		return reply.toJSONString();
	}

	private static String fail() {
		return "{\"error\":{\"code\":1},\"result\":\"\"}";
	}

	private static JSONObject one(String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put(key, value);
		return o;
	}

	private synchronized String api(String text) {
		JSONObject req;
		JSONObject p;
		try {
			req = JSON.parseObject(text);
			p = req.getJSONObject("param");
		} catch (Exception e) {
			return fail();
		}
		if (p == null) p = new JSONObject();
		String action = req.getString("module") + "/" + req.getString("action");
		int uid = p.getIntValue("userid");
		User user = userById(uid);
		switch (action) {
		case "User/UserRegister": {
			if (userByAccount(p.getString("mobile")) != null) return fail();
			User u = new User();
			u.id = users.size() + 1;
			u.username = u.mobile = p.getString("mobile");
			u.email = p.getString("email");
			u.password = p.getString("password");
			for (String k : RESUME_KEYS) u.resume.put(k, "");
			users.add(u);
			return ok(one("userid", u.id));
		}
		case "User/UserLogin": {
			User u = userByAccount(p.getString("account"));
			if (u == null || !u.password.equals(p.getString("password"))) return fail();
			JSONObject r = new JSONObject(true);
			r.put("userid", u.id);
			r.put("username", u.username);
			r.put("avatar", u.avatar);
			return ok(r);
		}
		case "User/FindPassword": {
			User u = userByMobile(p.getString("mobile"));
			return u != null && u.email.equals(p.getString("email")) ? ok(new JSONObject()) : fail();
		}
		case "User/UpdatePassword": {
			User u = userByUsername(p.getString("username"));
			if (u == null || !u.password.equals(p.getString("password")) || p.getString("newpassword") == null) return fail();
			u.password = p.getString("newpassword");
			return ok(new JSONObject());
		}
		case "User/UpdateUser": {
			User other = userByAccount(p.getString("mobile"));
			if (user == null || (other != null && other != user)) return fail();
			user.mobile = p.getString("mobile");
			user.email = p.getString("email");
			return ok(new JSONObject());
		}
		case "User/GetUserDetail": {
			if (user == null) return fail();
			JSONObject r = new JSONObject(true);
			r.put("userid", user.id);
			r.put("username", user.username);
			r.put("mobile", user.mobile);
			r.put("email", user.email);
			r.put("avatar", user.avatar);
			return ok(r);
		}
		case "User/UpdateAvatar": {
			if (user == null) return fail();
			user.avatar = p.getString("avatar") == null ? "" : p.getString("avatar");
			return ok(new JSONObject());
		}
		case "User/GetKeyValue": {
			if (user == null) return fail();
			JSONObject r = new JSONObject(true);
			for (String k : KEY_NAMES) r.put(k, base + "page/resume/" + k + "?userid=" + user.id);
			return ok(r);
		}
		case "User/GetResumeDetail": {
			if (user == null) return fail();
			JSONObject r = new JSONObject(true);
			for (String k : RESUME_KEYS) r.put(k, user.resume.get(k));
			return ok(r);
		}
		case "User/UpdateResume": {
			if (user == null) return fail();
			for (String k : RESUME_KEYS) {
				if (p.containsKey(k)) user.resume.put(k, p.getString(k) == null ? "" : p.getString(k));
			}
			return ok(new JSONObject());
		}
		case "News/GetEnterpriseList": {
			int catid = p.getIntValue("catid");
			if (catid < 1 || catid > 4) return fail();
			PerUser pu = perUser(uid);
			JSONArray all = new JSONArray();
			for (int i = 1; i <= COUNT; i++) {
				Integer type = pu.types.get(i);
				if (pu.shielded.contains(i) || (type == null ? 0 : type) != catid - 1) continue;
				JSONObject e = new JSONObject(true);
				e.put("id", String.valueOf(i));
				e.put("title", title(i));
				e.put("url", base + "page/enterprise/" + i);
				e.put("status", pu.seen.contains(i) ? 1 : 0);
				all.add(e);
			}
			return ok(page(all, p.getIntValue("page")));
		}
		case "Msg/UpdateEnterpriseType": {
			int id = p.getIntValue("companyid");
			int type = p.getIntValue("typeid");
			if (!comments.containsKey(id) || type < 1 || type > 3) return fail();
			perUser(uid).types.put(id, type);
			return ok(new JSONObject());
		}
		case "Msg/ShieldEnterpriseMsg": {
			String title = p.getString("title");
			for (int i = 1; i <= COUNT; i++) {
				if (title(i).equals(title)) {
					perUser(uid).shielded.add(i);
					return ok(new JSONObject());
				}
			}
			return fail();
		}
		case "News/GetCommentList": {
			int id = p.getIntValue("id");
			List<Comment> list = comments.get(id);
			if (list == null) return fail();
			perUser(uid).seen.add(id);
			JSONArray all = new JSONArray();
			for (Comment c : list) {
				JSONObject o = new JSONObject(true);
				o.put("username", c.username);
				o.put("content", c.content);
				o.put("ismy", c.userid == uid ? 1 : 0);
				all.add(o);
			}
			// All of them, oldest first: the details screen asks for page 0 only and has no load-more.
			return ok(all);
		}
		case "Msg/SendCommentMsg": {
			List<Comment> list = comments.get(p.getIntValue("id"));
			if (list == null) return fail();
			list.add(new Comment(uid, user != null ? user.username : "用户" + uid, p.getString("content")));
			return ok(new JSONObject());
		}
		case "Msg/SendReportMsg": {
			if (!comments.containsKey(p.getIntValue("companyid"))) return fail();
			reports.add(p.toJSONString());
			return ok(new JSONObject());
		}
		case "News/GetNoticeList":
		case "News/GetArticleList": {
			boolean notice = action.endsWith("GetNoticeList");
			JSONArray all = new JSONArray();
			for (int i = 1; i <= COUNT; i++) {
				JSONObject o = new JSONObject(true);
				o.put("title", (notice ? "示例公告" : "示例文章") + i);
				o.put("url", base + (notice ? "page/notice/" : "page/article/") + i);
				if (notice) o.put("addtime", String.format("2026-12-%02d", i));
				o.put("status", i <= 3 ? 0 : 1);
				all.add(o);
			}
			return ok(page(all, p.getIntValue("page")));
		}
		default:
			return fail();
		}
	}

	/** Pages of ten: page 0 and 1 are the first page, page 2 the second, and so on. */
	private static JSONArray page(JSONArray all, int page) {
		int from = Math.max(page - 1, 0) * PAGE_SIZE;
		JSONArray r = new JSONArray();
		for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) r.add(all.get(i));
		return r;
	}

	private User userById(int id) {
		return id >= 1 && id <= users.size() ? users.get(id - 1) : null;
	}

	private User userByMobile(String mobile) {
		for (User u : users) {
			if (u.mobile != null && u.mobile.equals(mobile)) return u;
		}
		return null;
	}

	private User userByUsername(String username) {
		for (User u : users) {
			if (u.username != null && u.username.equals(username)) return u;
		}
		return null;
	}

	/** The user whose current mobile or fixed username is this account; one account names one user. */
	private User userByAccount(String account) {
		User u = userByMobile(account);
		return u != null ? u : userByUsername(account);
	}

	private PerUser perUser(int uid) {
		PerUser pu = perUser.get(uid);
		if (pu == null) perUser.put(uid, pu = new PerUser());
		return pu;
	}
}
