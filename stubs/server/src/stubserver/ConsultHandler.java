/*
 * Part of the stand-in for the app's servers (stubs/server): the doctor-consultation JSON API,
 * /InterFace/webservice/WebApi.aspx?type=N, answering {"ReturnSuccess","ReturnMsg","ReturnValue",
 * "ResultList"}: the doctor lists (15, 25, 26, 31), a doctor's page, comments and favourite (17, 18,
 * 19), free consults (35, 9, 10, 11, 13, 22, 36, 8), paid text-and-image consults (37, 38, 39, 40, 41),
 * ratings (12, 33), phone consult records (16), deleting a record (21) and the unread count (23);
 * DownUpload.ashx gives back a consult's picture. Most types send their parameters AES-encrypted in
 * ParamList (key: characters 8 to 24 of the MD5 of the operation's name). type=DoctorReply is the
 * doctor's side (not this app): a doctor's answer to a consult, as a doctor's app would send it.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;
import stubserver.Store.User;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the consultation API from the shared Store. handle takes the request type from the
 * "type" parameter, or uses "download" for DownUpload.ashx. For types listed in KEYS it decrypts
 * ParamList with AES/ECB, keyed by hex characters 8 to 24 of the MD5 of the operation's name, and
 * reads the result as a flat JSON object; other types use the plain parameters. answer runs while
 * holding the Store's lock, and a Refused becomes ReturnSuccess 1 with its message. Consults are
 * maps in store.textConsults, newest first, each holding its message list; a paid consult's DDBH
 * equals its ZXBH, while a free one's is empty. state derives 01 to 05 from SFPJ, SFJS, the
 * 48-hour deadline and whether a doctor has answered. Results go out through ok, as a
 * single-element ResultList, or through status, and an unknown type gives a null Reply.
 */
final class ConsultHandler {
	/** The operation name whose hash keys each type's ParamList. */
	private static final Map<String, String> KEYS = Map.ofEntries(Map.entry("8", "GetTWZXList"), Map.entry("9", "HYMessage"),
			Map.entry("11", "GetYSZXXQList"), Map.entry("12", "ZXXXPL"), Map.entry("13", "ReplyMessage"), Map.entry("16", "DHZXList"),
			Map.entry("17", "TWZXYSXQ"), Map.entry("18", "ZXPLList"), Map.entry("19", "IsAttention"), Map.entry("33", "ZXXXPL"),
			Map.entry("35", "GetMFZXFLList"), Map.entry("36", "ActiveZXWT"), Map.entry("37", "GetTWZXFee"), Map.entry("38", "CheckZHYE"),
			Map.entry("39", "BeginTWZX"), Map.entry("40", "GetTWZXDetail"), Map.entry("41", "MyTWZXList"), Map.entry("download", "DownUpload"));
	/** How long a consult stays open for answers. */
	private static final long OPEN_MILLIS = 48L * 3600 * 1000;
	private final Store store;

	ConsultHandler(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		String type = req.path.endsWith("/downupload.ashx") ? "download" : req.param("type");
		try {
			Map<String, String> p = KEYS.containsKey(type) ? decrypt(req.param("ParamList"), KEYS.get(type)) : req.params;
			synchronized (store) {
				return answer(req, type, p);
			}
		} catch (Refused e) {
			return status(1, e.getMessage());
		}
	}

	private Reply answer(Req req, String type, Map<String, String> p) {
		switch (type) {
		case "23": {
			User u = store.user(req.param("HYBH"));
			if (u == null) {
				return Reply.json(Store.row("ReturnSuccess", 1, "ReturnMsg", "会员不存在", "ReturnValue", ""));
			}
			return ok(Store.row("Recordcount", String.valueOf(store.unreadReplies(u))));
		}
		case "15": // doctors of a hospital, paged
			return doctors(req, store.doctors(req.param("YYBH"), "", "", ""), req.intParam("PageSize", 10));
		case "25": // search by hospital, department and name
			return doctors(req, store.doctors(req.param("YYBH"), req.param("KSMC"), req.param("YSMC"), ""),
					req.intParam("PageSize", 10));
		case "26": // the first RecordCount doctors of the hospitals
			return doctors(req, store.doctors(req.param("YYBH"), "", "", ""), req.intParam("RecordCount", 10));
		case "31": // keyword search
			return doctors(req, store.doctors("", "", "", req.param("KeyWord")), req.intParam("PageSize", 10));
		case "17": { // a doctor's page
			Map<String, Object> d = new LinkedHashMap<String, Object>(Store.abs(req.base, List.of(store.doctor(p.get("YSBH")))).get(0));
			List<Map<String, Object>> comments = comments(p.get("YSBH"));
			d.put("IsGZ", store.follows(store.user(p.get("HYBH")), p.get("YSBH")) ? "1" : "0");
			d.put("PJCS", String.valueOf(comments.size()));
			for (String score : new String[] { "TJZS", "FWTD", "YSSP" }) {
				double sum = 0;
				for (Map<String, Object> c : comments) sum += Double.parseDouble(String.valueOf(c.get(score)));
				d.put(score, comments.isEmpty() ? "5" : String.valueOf(Math.round(sum / comments.size())));
				d.put("GY" + score, d.get(score));
			}
			d.put("PJXXList", Store.page(comments, 1, 3));
			return ok(Store.row("YSDetial", d));
		}
		case "18": // a doctor's comments, paged
			return ok(Store.row("YSDetial", Store.page(comments(p.get("YSBH")), num(p.get("PageIndex"), 1), num(p.get("PageSize"), 10))));
		case "19": // IsGZ is the state before: "0" follows, "1" unfollows
			store.followDoctor(user(p), p.get("YSBH"), "0".equals(p.get("IsGZ")));
			return status(0, "0".equals(p.get("IsGZ")) ? "收藏成功" : "取消收藏成功");
		case "35":
			user(p);
			return ok(Store.row("ZXFLList", store.consultCategories));
		case "9": { // a new free consult
			User u = user(p);
			Map<String, Object> category = null;
			for (Map<String, Object> c : store.consultCategories) {
				if (c.get("FLBH").equals(p.get("ZXFLBH"))) category = c;
			}
			if (category == null) throw new Refused("请选择咨询类型");
			Map<String, Object> c = newConsult(u, p, "", category.get("FLMC"));
			message(c, "0", u, "1", p.get("Message"), "");
			return ok(Store.row("ZXBH", c.get("ZXBH"), "Iswork", "true", "XTTS", "您的问题已提交，医生会尽快为您解答"));
		}
		case "10": { // a picture for a consult (multipart ZXBH, file)
			Map<String, Object> c = consult(req.param("ZXBH"));
			if (!"01".equals(state(c)) && !"02".equals(state(c))) throw new Refused("该咨询已关闭");
			String url = req.base + "/photo/" + store.savePhoto(req.files.get("file"), "jpg");
			Map<String, Object> m = message(c, "0", store.user(String.valueOf(c.get("HYBH"))), "0", url, url);
			return ok(Store.row("TPLJ", url, "LJXH", m.get("JLXH")));
		}
		case "13": { // the member's message in a free consult
			Map<String, Object> c = consult(p.get("ZXBH"));
			if (!"01".equals(state(c)) && !"02".equals(state(c))) throw new Refused("该咨询已关闭");
			Map<String, Object> m = message(c, "0", store.user(String.valueOf(c.get("HYBH"))), "1", p.get("Message"), "");
			return ok(Store.row("ZXBH", c.get("ZXBH"), "JLXH", m.get("JLXH"), "Iswork", "true", "XTTS", ""));
		}
		case "11": { // a consult's messages, newest first; with no ZXBH, the member's open free consult, if any
			Map<String, Object> c = p.getOrDefault("ZXBH", "").isEmpty() ? openFreeConsult(user(p)) : consult(p.get("ZXBH"));
			if (c == null) return ok(Store.row("ZXBH", "", "ZXXXList", List.of(), "Recordcount", 0));
			List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(messages(c));
			java.util.Collections.reverse(all);
			Map<String, Object> r = summary(req, c);
			r.put("ZXXXList", Store.page(all, num(p.get("PageIndex"), 1), num(p.get("PageSize"), 10)));
			r.put("Recordcount", all.size());
			c.put("read", messages(c).size());
			return ok(r);
		}
		case "22": // the member ends a consult
			consult(req.param("ZXBH")).put("SFJS", "1");
			return status(0, "咨询已结束");
		case "36": { // a consult that timed out without an answer is asked again
			Map<String, Object> c = consult(p.get("ZXBH"));
			if (!"05".equals(state(c))) throw new Refused("该咨询无需重新激活");
			c.put("deadline", System.currentTimeMillis() + OPEN_MILLIS);
			return status(0, "问题已重新提交");
		}
		case "12":
		case "33": { // rating a consult
			if ("D".equals(p.get("ZXLB")) || p.getOrDefault("ZXBH", "").isEmpty() && p.getOrDefault("DDBH", "").isEmpty()) { // a phone consult, or the doctor
				store.evaluate(user(p), p.getOrDefault("YSBH", ""), p.getOrDefault("ZXBH", ""), p.getOrDefault("ZHPJ", "5"), p.getOrDefault("BQPL", ""), p.getOrDefault("PJNR", ""));
				return status(0, "评价成功");
			}
			Map<String, Object> c = consult(p.get("ZXBH") == null || p.get("ZXBH").isEmpty() ? p.get("DDBH") : p.get("ZXBH"));
			if ("1".equals(c.get("SFPJ"))) throw new Refused("该咨询已评价");
			if (String.valueOf(c.get("YSBH")).isEmpty()) throw new Refused("暂无医生解答，无法评价");
			User u = store.user(String.valueOf(c.get("HYBH")));
			c.put("SFPJ", "1");
			c.put("SFJS", "1");
			c.put("comment", Store.row("YSBH", c.get("YSBH"), "MYD", p.getOrDefault("ZHPJ", "5"), "PJFS", p.getOrDefault("ZHPJ", "5"), "TJZS", score(p.get("TJZS")),
					"FWTD", score(p.get("FWTD")), "YSSP", score(p.get("YSSP")), "PJNR", p.getOrDefault("PJNR", ""),
					"BQPL", p.getOrDefault("BQPL", ""), "SJHM", u.phone.substring(0, 3) + "****" + u.phone.substring(7), "XM", "",
					"PJSJ", Store.now()));
			return status(0, "评价成功");
		}
		case "8": // the member's free consults
		case "41": { // the member's paid consults
			User u = user(p);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : store.textConsults) {
				if (c.get("HYBH").equals(u.memberId) && !Boolean.TRUE.equals(c.get("deleted"))
						&& String.valueOf(c.get("DDBH")).isEmpty() == type.equals("8")) list.add(record(req, c));
			}
			List<Map<String, Object>> page = Store.page(list, num(p.get("PageIndex"), 1), num(p.get("PageSize"), 10));
			return ok(type.equals("8") ? Store.row("TWZXList", page, "Recordcount", list.size())
					: Store.row("WTList", Store.row("TWZXList", page), "Recordcount", list.size()));
		}
		case "21": // deleting a record from the member's list
			for (Map<String, Object> c : store.textConsults) {
				if (c.get("ZXBH").equals(req.param("ZXBH"))) c.put("deleted", true);
			}
			return status(0, "删除成功");
		case "16": { // phone consult records
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> pc : store.phoneConsults(user(p))) {
				Map<String, Object> d = store.doctor(String.valueOf(pc.get("doctorId")));
				list.add(Store.row("ZXBH", pc.get("consultId"), "ZXYSBH", d.get("YSBH"), "XM", d.get("XM"), "ZPURL", req.base + d.get("ZPURL"),
						"ZCMC", d.get("ZCMC"), "YYMC", d.get("YYMC"), "SFBZ", d.get("SFBZ"), "SJZXSC", "0", "SJZXFY", "0",
						"ZXCS", d.get("ZXCS"), "SFPL", store.evaluation(String.valueOf(pc.get("consultId"))) == null ? "0" : "1"));
			}
			return ok(Store.row("DHZXList", Store.page(list, num(p.get("PageIndex"), 1), num(p.get("PageSize"), 10))));
		}
		case "37": { // the fees of a doctor's text-and-image consult
			User u = user(p);
			Map<String, Object> d = store.doctor(p.get("YSBH"));
			Object open = ""; // the member's unfinished paid consult with the doctor opens again
			for (Map<String, Object> c : store.textConsults) {
				if (c.get("HYBH").equals(u.memberId) && c.get("YSBH").equals(d.get("YSBH")) && !String.valueOf(c.get("DDBH")).isEmpty()
						&& state(c).compareTo("03") < 0) open = c.get("DDBH");
			}
			return ok(Store.row("List", List.of(paidCategory(d)), "RecordCount", 1, "DDBH", open, "YSBH", d.get("YSBH"),
					"SFTGTWZXFW", d.get("SFTGTWZXFW"), "SFTWZXFWSJ", d.get("SFTWZXFWSJ"), "TWZXFWSJ", "全天"));
		}
		case "38": // can the member pay the consult
			afford(user(p), store.doctor(p.get("YSBH")));
			return status(0, "");
		case "39": { // begins a paid consult: the fee is taken from the balance
			User u = user(p);
			Map<String, Object> d = store.doctor(p.get("YSBH"));
			long fee = afford(u, d);
			store.credit(u, -fee, "图文咨询", "图文咨询 " + d.get("XM"));
			Map<String, Object> c = newConsult(u, p, d.get("YSBH"), paidCategory(d).get("FLMC"));
			c.put("DDBH", c.get("ZXBH"));
			message(c, "0", u, "1", p.get("Message"), "");
			d.put("TWZXCS", String.valueOf(Integer.parseInt(String.valueOf(d.get("TWZXCS"))) + 1));
			return ok(Store.row("DDBH", Integer.parseInt(String.valueOf(c.get("DDBH")))));
		}
		case "40": { // a paid consult's state
			Map<String, Object> c = consult(p.get("DDBH"));
			Map<String, Object> detail = record(req, c);
			detail.put("ZXWT", messages(c).isEmpty() ? "" : messages(c).get(0).get("HFWT"));
			detail.put("HYBH", c.get("HYBH"));
			detail.put("WTFL", c.get("FLMC"));
			return ok(Store.row("WTZT", detail.get("WTZT"), "WTZTM", detail.get("WTZTM"), "SYSJ", detail.get("SYSJ"),
					"SFHF", detail.get("SFHF"), "TWZXDetail", detail));
		}
		case "download": { // a consult's picture by record number
			Map<String, Object> c = consult(p.get("ZXBH"));
			for (Map<String, Object> m : messages(c)) {
				String url = String.valueOf(m.get("TPXZLJ"));
				if (String.valueOf(m.get("JLXH")).equals(p.get("JLXH")) && url.contains("/photo/")) {
					byte[] photo = store.photo(url.substring(url.indexOf("/photo/") + "/photo/".length()));
					if (photo != null) return new Reply(200, "image/jpeg", photo);
				}
			}
			return Reply.text(404, "text/plain; charset=utf-8", "no such picture");
		}
		case "DoctorReply": { // the doctor's side: ZXBH, YSBH, Message
			Map<String, Object> c = consult(req.param("ZXBH"));
			Map<String, Object> d = store.doctor(req.param("YSBH"));
			String state = state(c);
			if (!"01".equals(state) && !"02".equals(state)) throw new Refused("该咨询已关闭");
			if (String.valueOf(c.get("YSBH")).isEmpty()) c.put("YSBH", d.get("YSBH"));
			if (!c.get("YSBH").equals(d.get("YSBH"))) throw new Refused("该咨询由其他医生解答");
			Map<String, Object> m = message(c, "1", null, "1", req.param("Message"), "");
			m.put("XM", d.get("XM"));
			m.put("ZPURL", req.base + d.get("ZPURL"));
			if (!String.valueOf(c.get("DDBH")).isEmpty()) { // a paid consult's chat goes over the IM cloud
				store.imInbox.computeIfAbsent(String.valueOf(c.get("HYBH")), k -> new ArrayList<Map<String, Object>>()).add(Store.row("from", d.get("YSBH"),
						"text", req.param("Message"), "userData", Json.write(Store.row("name", d.get("XM"), "image", m.get("ZPURL"), "DDBH", c.get("DDBH")))));
			}
			return ok(Store.row("ZXBH", c.get("ZXBH"), "JLXH", m.get("JLXH")));
		}
		default:
			return null;
		}
	}

	// ------------------------------------------------------------------ consults

	private Map<String, Object> newConsult(User u, Map<String, String> p, Object doctor, Object categoryName) {
		Map<String, Object> c = Store.row("ZXBH", String.valueOf(store.nextId()), "DDBH", "", "HYBH", u.memberId, "YSBH", doctor,
				"ZXFLBH", p.getOrDefault("ZXFLBH", ""), "FLMC", categoryName, "ZXRXM", p.getOrDefault("ZXRXM", ""),
				"ZXRXB", p.getOrDefault("ZXRXB", ""), "ZXRNL", p.getOrDefault("ZXRNL", ""), "CYBH", p.getOrDefault("CYBH", ""),
				"GXBH", p.getOrDefault("GXBH", ""), "TWSJ", Store.now(), "deadline", System.currentTimeMillis() + OPEN_MILLIS,
				"SFPJ", "0", "SFJS", "0", "read", 0, "messages", new ArrayList<Map<String, Object>>());
		store.textConsults.add(0, c);
		return c;
	}

	/** A free consult of the seed that the doctor (by name) answered and whose open time is over, so that it can be rated. */
	static void closedConsult(Store store, User u, String doctor, String question, String answer) {
		Map<String, Object> d = store.doctors("", "", doctor, "").get(0);
		Map<String, Object> c = new ConsultHandler(store).newConsult(u, Map.of("ZXFLBH", "F1", "ZXRXM", u.name, "ZXRXB", u.gender), d.get("YSBH"), "内科");
		c.put("deadline", System.currentTimeMillis() - OPEN_MILLIS);
		message(c, "0", u, "1", question, "");
		message(c, "1", null, "1", answer, "").put("XM", d.get("XM"));
	}

	/** Adds a message: YHLB "0" the member, "1" the doctor; HFLB "1" text, "0" a picture. */
	private static Map<String, Object> message(Map<String, Object> c, String from, User u, String kind, String text, String picture) {
		if (text == null || text.trim().isEmpty()) throw new Refused("内容不能为空");
		List<Map<String, Object>> messages = messages(c);
		Map<String, Object> m = Store.row("YHLB", from, "ZPURL", u == null ? "" : u.photoUrl, "XM", u == null ? "" : u.nickname,
				"HFLB", kind, "HFWT", text, "HFSJ", Store.now(), "TPXZLJ", picture, "JLXH", String.valueOf(messages.size() + 1),
				"GLBH", c.get("ZXBH"));
		messages.add(m);
		return m;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> messages(Map<String, Object> c) {
		return (List<Map<String, Object>>) c.get("messages");
	}

	private Map<String, Object> openFreeConsult(User u) {
		for (Map<String, Object> c : store.textConsults) {
			if (c.get("HYBH").equals(u.memberId) && String.valueOf(c.get("DDBH")).isEmpty() && state(c).compareTo("03") < 0) return c;
		}
		return null;
	}

	private Map<String, Object> consult(String id) {
		for (Map<String, Object> c : store.textConsults) {
			if (c.get("ZXBH").equals(id)) return c;
		}
		throw new Refused("咨询不存在");
	}

	/** 01 waiting for a doctor, 02 answered, 03 closed, 04 closed and rated, 05 timed out unanswered. */
	private static String state(Map<String, Object> c) {
		boolean answered = !String.valueOf(c.get("YSBH")).isEmpty() && messages(c).stream().anyMatch(m -> "1".equals(m.get("YHLB")));
		boolean over = System.currentTimeMillis() > (Long) c.get("deadline");
		if ("1".equals(c.get("SFPJ"))) return "04";
		if ("1".equals(c.get("SFJS")) || over && answered) return "03";
		if (over) return "05";
		return answered ? "02" : "01";
	}

	private static final Map<String, String> STATES = Map.of("01", "待回复", "02", "咨询中", "03", "已关闭", "04", "已评价", "05", "已过期");

	/** The consult's head: state, doctor and remaining seconds. */
	private Map<String, Object> summary(Req req, Map<String, Object> c) {
		String state = state(c);
		Map<String, Object> d = String.valueOf(c.get("YSBH")).isEmpty() ? Store.row() : store.doctor(String.valueOf(c.get("YSBH")));
		long left = "01".equals(state) || "02".equals(state) ? ((Long) c.get("deadline") - System.currentTimeMillis()) / 1000 : 0;
		return Store.row("ZXBH", c.get("ZXBH"), "SFPJ", c.get("SFPJ"), "SFJS", "01".equals(state) || "02".equals(state) ? "0" : "1",
				"Iswork", "true", "XTTS", "", "SFYTW", messages(c).stream().anyMatch(m -> "0".equals(m.get("HFLB"))) ? "1" : "0",
				"SYSJ", left, "TWSJ", c.get("TWSJ"), "WTZT", STATES.get(state), "WTZTM", state, "KSMC", d.getOrDefault("KSMC", ""),
				"YSBH", c.get("YSBH"), "YSTX", d.isEmpty() ? "" : req.base + d.get("ZPURL"), "YSXB", d.getOrDefault("XB", ""),
				"YSXM", d.getOrDefault("XM", ""), "YYMC", d.getOrDefault("YYMC", ""), "ZCMC", d.getOrDefault("ZCMC", ""));
	}

	/** A row of the member's consult lists (and of a paid consult's detail). */
	private Map<String, Object> record(Req req, Map<String, Object> c) {
		Map<String, Object> s = summary(req, c);
		List<Map<String, Object>> messages = messages(c);
		Map<String, Object> last = messages.get(messages.size() - 1);
		boolean unread = messages.size() > (Integer) c.get("read") && "1".equals(last.get("YHLB"));
		return Store.row("ZXBH", c.get("ZXBH"), "DDBH", c.get("DDBH"), "ZHHFSJ", last.get("HFSJ"), "HFLB", Integer.parseInt(String.valueOf(last.get("HFLB"))),
				"HFWT", last.get("HFWT"), "SFPJ", c.get("SFPJ"), "DQYS", c.get("YSBH"), "XM", s.get("YSXM"), "ZPURL", s.get("YSTX"),
				"YSZPURL", s.get("YSTX"), "FLMC", c.get("FLMC"), "YSXM", s.get("YSXM"), "YSBH", c.get("YSBH"), "KSBH", "",
				"KSMC", s.get("KSMC"), "ZCMC", s.get("ZCMC"), "YYMC", s.get("YYMC"), "XB", s.get("YSXB"), "TWSJ", c.get("TWSJ"),
				"JFSJ", c.get("TWSJ"), "SYSJ", s.get("SYSJ"), "WTZT", s.get("WTZT"), "WTZTM", s.get("WTZTM"), "SFHF", unread ? "1" : "0",
				"SFJSZX", s.get("SFJS"), "ZXRXB", c.get("ZXRXB"), "ZXRXM", c.get("ZXRXM"), "ZXRNL", c.get("ZXRNL"), "WTJSSJ", "");
	}

	/** The comments on a doctor's consults, newest first. */
	private List<Map<String, Object>> comments(String doctor) {
		store.doctor(doctor);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store.textConsults) {
			@SuppressWarnings("unchecked")
			Map<String, Object> comment = (Map<String, Object>) c.get("comment");
			if (comment != null && doctor.equals(comment.get("YSBH"))) list.add(comment);
		}
		for (Map<String, Object> e : store.reviews(doctor)) { // the phone consults' ratings
			User u = store.user(String.valueOf(e.get("memberCode")));
			list.add(Store.row("YSBH", doctor, "MYD", e.get("score"), "PJFS", e.get("score"), "TJZS", e.get("score"), "FWTD", e.get("score"), "YSSP", e.get("score"),
					"PJNR", e.get("evalComment"), "BQPL", e.get("evalResult"), "SJHM", u.phone.substring(0, 3) + "****" + u.phone.substring(7),
					"XM", "", "PJSJ", e.get("evalTime")));
		}
		return list;
	}

	private static Map<String, Object> paidCategory(Map<String, Object> d) {
		return Store.row("FLBH", "TW", "FLMC", "图文咨询", "ZXFY", fee(d) / 100, "ZXFYSM", d.get("TWZXSFBZ"),
				"ZXSM", "医生在 48 小时内解答", "ZXZT", "Y", "YXQ", "48");
	}

	/** The fee in fen: the number of the doctor's text-and-image charge. */
	private static long fee(Map<String, Object> d) {
		return Long.parseLong(String.valueOf(d.get("TWZXSFBZ")).replaceAll("\\D.*", "")) * 100;
	}

	/** The fee, when the member's balance covers it. */
	private static long afford(User u, Map<String, Object> d) {
		if (!"Y".equals(d.get("SFTGTWZXFW"))) throw new Refused("该医生暂未开通图文咨询");
		if (u.balance + u.gift < fee(d)) throw new Refused("您的账户余额不足，请先充值");
		return fee(d);
	}

	// ------------------------------------------------------------------ parameters and answers

	private User user(Map<String, String> p) {
		User u = store.user(p.get("HYBH"));
		if (u == null) throw new Refused("请先登录");
		return u;
	}

	/** A ParamList decrypted with the operation's key, as a map of its fields. */
	static Map<String, String> decrypt(String paramList, String op) {
		try {
			String key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
					.digest(op.getBytes(StandardCharsets.UTF_8)))).substring(8, 24);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			byte[] data = Base64.getDecoder().decode(paramList.replaceAll("\\s", ""));
			return object(new String(cipher.doFinal(data), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new Refused("参数错误");
		}
	}

	/** The fields of a flat JSON object, as text. */
	private static Map<String, String> object(String json) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		int[] at = { json.indexOf('{') + 1 };
		while (true) {
			skip(json, at);
			if (json.charAt(at[0]) == '}') return map;
			String name = value(json, at);
			skip(json, at);
			at[0]++; // ':'
			skip(json, at);
			map.put(name, value(json, at));
			skip(json, at);
			if (json.charAt(at[0]) == ',') at[0]++;
		}
	}

	private static String value(String json, int[] at) {
		StringBuilder sb = new StringBuilder();
		if (json.charAt(at[0]) != '"') {
			while ("},".indexOf(json.charAt(at[0])) < 0) sb.append(json.charAt(at[0]++));
			String v = sb.toString().trim();
			return v.equals("null") ? "" : v;
		}
		for (at[0]++; json.charAt(at[0]) != '"'; at[0]++) {
			char ch = json.charAt(at[0]);
			if (ch == '\\') {
				ch = json.charAt(++at[0]);
				if (ch == 'u') {
					ch = (char) Integer.parseInt(json.substring(at[0] + 1, at[0] + 5), 16);
					at[0] += 4;
				} else if (ch == 'n') ch = '\n';
				else if (ch == 't') ch = '\t';
				else if (ch == 'r') ch = '\r';
			}
			sb.append(ch);
		}
		at[0]++;
		return sb.toString();
	}

	private static void skip(String json, int[] at) {
		while (Character.isWhitespace(json.charAt(at[0]))) at[0]++;
	}

	private static String score(String s) {
		return s == null || s.isEmpty() ? "5" : s;
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static Reply doctors(Req req, List<Map<String, Object>> all, int size) {
		List<Map<String, Object>> page = Store.page(all, req.intParam("PageIndex", 1), size);
		return ok(Store.row("YSList", Store.abs(req.base, page), "Recordcount", String.valueOf(all.size())));
	}

	private static Reply status(int code, String message) {
		return Reply.json(Store.row("ReturnSuccess", code, "ReturnMsg", message, "ReturnValue", ""));
	}

	private static Reply ok(Map<String, Object> result) {
		return Reply.json(Store.row("ReturnSuccess", 0, "ReturnMsg", "", "ReturnValue", "", "ResultList", List.of(result)));
	}
}
