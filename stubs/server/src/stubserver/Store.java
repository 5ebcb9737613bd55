/*
 * Part of the stand-in for the app's servers (stubs/server): the in-memory data (users, sessions,
 * SMS codes, family members, account records, ads, news, push messages, hospitals, doctors,
 * consultations, encyclopedia catalogs, reports, photos, circles, posts, feedback) and the rules
 * that change it. Seed puts in a few rows; everything else comes from the calls the app makes.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
import java.util.UUID;

final class Store {

	/** A call the rules refuse; its message goes back to the app. */
	static final class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refused(String message) {
			super(message);
		}
	}

	static final class User {
		String memberId, phone, passwordHash, name = "", nickname = "", gender = "男", birthDate = "", idCard = "",
				email = "", address = "", photoUrl = "", registerTime, inviteCode, giftExpiry = "", company = "", companyPlace = "";
		long balance, gift; // in fen
		final Set<String> dynamicPasswords = new HashSet<String>();
	}

	private static final class Code {
		String code, token;
		long expires;
	}

	static final long SESSION_LIFETIME = 24L * 60 * 60 * 1000;
	static final long CODE_LIFETIME = 10L * 60 * 1000;

	private final SecureRandom random = new SecureRandom();
	private int seq = 1000;
	private final Map<String, User> byPhone = new HashMap<String, User>();
	private final Map<String, User> byId = new HashMap<String, User>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, Long> sessionExpiry = new HashMap<String, Long>();
	private final Map<String, Code> codes = new HashMap<String, Code>();
	private final Map<String, List<Map<String, Object>>> family = new HashMap<String, List<Map<String, Object>>>();
	private final Map<String, List<Map<String, Object>>> records = new HashMap<String, List<Map<String, Object>>>();
	private final Map<String, List<Map<String, Object>>> ads = new HashMap<String, List<Map<String, Object>>>();
	final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> newsCategories = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
	private final Set<String> newsFavorites = new HashSet<String>();
	private final Set<String> newsLikes = new HashSet<String>();
	private final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	private final Map<String, List<Map<String, Object>>> pushes = new HashMap<String, List<Map<String, Object>>>();
	private final List<Map<String, Object>> topicMessages = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> hospitals = new ArrayList<Map<String, Object>>();
	private final Set<String> favoriteDoctors = new HashSet<String>();
	private final Map<String, List<Map<String, Object>>> catalog = new HashMap<String, List<Map<String, Object>>>();
	private final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private final Map<String, List<Map<String, Object>>> reportItems = new HashMap<String, List<Map<String, Object>>>();
	private final Map<Integer, Map<String, Object>> circles = new LinkedHashMap<Integer, Map<String, Object>>();
	private final Map<Integer, Set<Integer>> circleMembers = new HashMap<Integer, Set<Integer>>();
	private final List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
	private final Map<String, Integer> communityIds = new HashMap<String, Integer>();
	private final Map<Integer, Map<String, Object>> communityUsers = new HashMap<Integer, Map<String, Object>>();
	private int appVersion = Integer.getInteger("stub.app.version", 1);
	private boolean appMust = Boolean.getBoolean("stub.app.must");

	static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String money(long fen) {
		return String.format("%d.%02d", fen / 100, fen % 100);
	}

	/** Copies of the rows with image and page paths ("/img/...", "/Web/...") made absolute on this server. */
	static List<Map<String, Object>> abs(String base, List<Map<String, Object>> rows) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : rows) {
			Map<String, Object> copy = new LinkedHashMap<String, Object>(r);
			for (Map.Entry<String, Object> e : copy.entrySet()) {
				if (e.getValue() instanceof String && ((String) e.getValue()).matches("/(img|Web)/.*")) {
					e.setValue(base + e.getValue());
				}
			}
			list.add(copy);
		}
		return list;
	}

	void addAd(String position, String url, String linkType, String content, String brief) {
		if (!ads.containsKey(position)) {
			ads.put(position, new ArrayList<Map<String, Object>>());
		}
		ads.get(position).add(row("url", url, "sizeMode", "0", "width", "640", "height", "300", "borderLine", "0",
				"linkType", linkType, "content", content, "listBrief", brief, "guidance", ""));
	}

	void addNews(int category, String title, String description) {
		int id = news.size() + 1;
		news.add(row("id", id, "categoryId", category, "categoryName", categoryName(category), "title", title,
				"description", description, "author", "健康编辑部", "time", now(), "imagesSmall", "/img/news-" + id + ".png",
				"imagesLarge", "/img/news-" + id + ".png", "style", "1", "commentCount", 0, "favoriteCount", 0,
				"likeCount", 0, "shareCount", 0, "favoriteCategory", 0));
	}

	private String categoryName(int id) {
		for (Map<String, Object> c : newsCategories) {
			if (Integer.valueOf(id).equals(c.get("id"))) {
				return (String) c.get("name");
			}
		}
		return "";
	}

	// ------------------------------------------------------------------ users, codes, sessions

	private static String hash(String password) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	User addUser(String phone, String password) {
		User u = new User();
		u.memberId = "HY" + (++seq);
		u.phone = phone;
		u.passwordHash = hash(password);
		u.registerTime = now();
		u.inviteCode = "YQ" + seq;
		u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
		byPhone.put(phone, u);
		byId.put(u.memberId, u);
		List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
		family.put(u.memberId, members);
		records.put(u.memberId, new ArrayList<Map<String, Object>>());
		members.add(row("id", u.memberId + "-0", "memberId", u.memberId, "personCode", "0", "name", u.nickname, "relation", "本人",
				"relationCode", "0", "gender", u.gender, "birthDate", "", "photoUrl", "", "patientId", "DA" + seq,
				"phone", phone, "defaultFlag", "0"));
		return u;
	}

	synchronized boolean isRegistered(String phone) {
		return byPhone.containsKey(phone);
	}

	/**
	 * Sends (logs) a new 5-digit code (the app's SMS readers take 5 digits), valid 10 minutes: type "1" (register) needs a new phone, "2"
	 * (new phone, reset) any phone, the others (e.g. "10" SMS login) a registered phone.
	 */
	synchronized String sendCode(String phone, String type) {
		if (!isPhone(phone)) {
			throw new Refused("手机号码格式不正确");
		}
		if ("1".equals(type) && byPhone.containsKey(phone)) {
			throw new Refused("该手机号码已注册");
		}
		if (!"1".equals(type) && !byPhone.containsKey(phone) && !"2".equals(type)) {
			throw new Refused("该手机号码未注册");
		}
		Code c = new Code();
		c.code = String.format("%05d", random.nextInt(100000));
		c.token = UUID.randomUUID().toString().replace("-", "");
		c.expires = System.currentTimeMillis() + CODE_LIFETIME;
		codes.put(phone, c);
		System.out.println("SMS to " + phone + ": " + smsText(c.code));
		return c.token;
	}

	/** The text of the code's SMS, as the app's readers (SmsCodeReceiver, SmsReceiver) find the code in it. */
	static String smsText(String code) {
		return "【康康在线】您的短信验证码为" + code + "，10分钟内有效。";
	}

	synchronized String lastCode(String phone) {
		Code c = codes.get(phone);
		return c == null ? null : c.code;
	}

	/** True when the code is the last one sent to the phone, unexpired, and (when both are given) its token matches. */
	synchronized boolean checkCode(String phone, String code, String token) {
		Code c = codes.get(phone);
		return c != null && c.code.equals(code) && System.currentTimeMillis() < c.expires
				&& (token == null || token.isEmpty() || c.token.equals(token));
	}

	/** True when the code is the unexpired one sent with this token (whatever the phone). */
	synchronized boolean checkToken(String token, String code) {
		for (Map.Entry<String, Code> e : codes.entrySet()) {
			if (e.getValue().token.equals(token)) return checkCode(e.getKey(), code, token);
		}
		return false;
	}

	private void useCode(String phone, String code, String token) {
		if (!checkCode(phone, code, token)) {
			throw new Refused("验证码错误或已过期");
		}
		codes.remove(phone);
	}

	synchronized User register(String phone, String password, String code, String token) {
		if (!isPhone(phone)) {
			throw new Refused("手机号码格式不正确");
		}
		if (byPhone.containsKey(phone)) {
			throw new Refused("该手机号码已注册");
		}
		if (password == null || password.length() < 6) {
			throw new Refused("密码长度不能小于6");
		}
		useCode(phone, code, token);
		return addUser(phone, password);
	}

	/** Logs in with the password, or with a dynamic password that an SMS login registered. */
	synchronized User login(String phone, String password) {
		User u = byPhone.get(phone);
		if (u == null) {
			throw new Refused("该手机号码未注册");
		}
		if (!u.passwordHash.equals(hash(password)) && !u.dynamicPasswords.contains(hash(password))) {
			throw new Refused("密码错误");
		}
		return u;
	}

	/** SMS login: checks the code; the dynamic password sent with it then works for later (auto) logins. */
	synchronized User loginByCode(String phone, String code, String token, String dynamicPassword) {
		User u = byPhone.get(phone);
		if (u == null) {
			throw new Refused("该手机号码未注册");
		}
		useCode(phone, code, token);
		if (dynamicPassword != null && !dynamicPassword.isEmpty()) {
			u.dynamicPasswords.add(hash(dynamicPassword));
		}
		return u;
	}

	synchronized User resetPassword(String phone, String code, String token, String password) {
		User u = byPhone.get(phone);
		if (u == null) {
			throw new Refused("该手机号码未注册");
		}
		if (password == null || password.length() < 6) {
			throw new Refused("密码长度不能小于6");
		}
		useCode(phone, code, token);
		u.passwordHash = hash(password);
		u.dynamicPasswords.clear();
		return u;
	}

	synchronized void changePhone(User u, String phone, String code) {
		if (!isPhone(phone)) {
			throw new Refused("手机号码格式不正确");
		}
		if (byPhone.containsKey(phone)) {
			throw new Refused("该手机号码已被使用");
		}
		useCode(phone, code, null);
		byPhone.remove(u.phone);
		u.phone = phone;
		byPhone.put(phone, u);
	}

	/** Third-party sign-ins (QQ, WeChat, Weibo) bound to members: "DLType|OpenId" to member id. */
	private final Map<String, String> thirdParty = new HashMap<String, String>();

	/** The member a third-party identity is bound to, or null. */
	synchronized User thirdPartyUser(String type, String openId) {
		if (openId == null || openId.isEmpty()) {
			throw new Refused("授权信息不完整");
		}
		return byId.get(thirdParty.get(type + "|" + openId));
	}

	/** Binds the identity to the phone that the SMS code was sent to; a phone without an account gets a new one. */
	synchronized User bindThirdParty(String type, String openId, String phone, String code, String token) {
		if (openId == null || openId.isEmpty()) {
			throw new Refused("授权信息不完整");
		}
		useCode(phone, code, token);
		User u = byPhone.containsKey(phone) ? byPhone.get(phone) : addUser(phone, UUID.randomUUID().toString());
		thirdParty.put(type + "|" + openId, u.memberId);
		return u;
	}

	/** A new session GUID for the user (or, for null, a device session without a user), valid 24 h. */
	synchronized String openSession(User u) {
		String guid = UUID.randomUUID().toString();
		sessions.put(guid, u == null ? "" : u.memberId);
		sessionExpiry.put(guid, System.currentTimeMillis() + SESSION_LIFETIME);
		return guid;
	}

	/** The user of a session GUID, of a member or user id, or of a phone; null if none. */
	synchronized User user(String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		Long expiry = sessionExpiry.get(key);
		if (expiry != null) {
			return expiry > System.currentTimeMillis() ? byId.get(sessions.get(key)) : null;
		}
		return byId.containsKey(key) ? byId.get(key) : byPhone.get(key);
	}

	synchronized void updateProfile(User u, String name, String idCard, String gender, String birthDate, String email) {
		if (!name.isEmpty()) u.name = name;
		if (!idCard.isEmpty()) u.idCard = idCard;
		if (!gender.isEmpty()) u.gender = gender;
		if (!birthDate.isEmpty()) u.birthDate = birthDate;
		if (!email.isEmpty()) u.email = email;
		Map<String, Object> self = family.get(u.memberId).get(0);
		self.put("name", u.name);
		self.put("gender", u.gender);
		self.put("birthDate", u.birthDate.replaceAll("^(\\d{4})-(\\d{2})-(\\d{2}).*", "$1$2$3")); // a member's birth date is a key, yyyyMMdd
	}

	// ------------------------------------------------------------------ account

	/** Only a test's own in-process call sets a balance: no request of the app reaches this. */
	void credit(User u, long fen, String tradeType, String remark) {
		u.balance += fen;
		records.get(u.memberId).add(0, row("category", "收入", "tradeType", tradeType, "tradeMode", "在线", "tradeTime", now(),
				"tradeAmount", money(fen), "giftAmount", "0.00", "accountBalance", money(u.balance),
				"giftBalance", money(u.gift), "tradeRemark", remark));
	}

	synchronized List<Map<String, Object>> records(User u) {
		return new ArrayList<Map<String, Object>>(records.get(u.memberId));
	}

	/** No code grants credit here (this server grants no credit by any route): every redeem or invite code is refused. */
	synchronized void useInviteCode(User u, String code) {
		throw new Refused(code == null || code.trim().isEmpty() ? "请输入优惠码" : "该优惠码无效或已过期");
	}

	// ------------------------------------------------------------------ family members

	synchronized List<Map<String, Object>> family(User u) {
		return new ArrayList<Map<String, Object>>(family.get(u.memberId));
	}

	synchronized Map<String, Object> addFamily(User u, String name, String relation, String gender, String birthDate) {
		if (name == null || name.isEmpty()) {
			throw new Refused("请填写成员姓名");
		}
		List<Map<String, Object>> members = family.get(u.memberId);
		String code = String.valueOf(++seq);
		Map<String, Object> m = row("id", u.memberId + "-" + code, "memberId", u.memberId, "personCode", code,
				"name", name, "relation", relation, "relationCode", code, "gender", gender, "birthDate", birthDate,
				"photoUrl", "", "patientId", "DA" + code, "phone", "", "defaultFlag", "1");
		members.add(m);
		return m;
	}

	synchronized Map<String, Object> editFamily(User u, String personCode, Map<String, String> fields) {
		Map<String, Object> m = familyMember(u, personCode);
		for (Map.Entry<String, String> e : fields.entrySet()) {
			if (m.containsKey(e.getKey()) && !e.getValue().isEmpty()) m.put(e.getKey(), e.getValue());
		}
		return m;
	}

	synchronized Map<String, Object> deleteFamily(User u, String personCode) {
		Map<String, Object> m = familyMember(u, personCode);
		if ("0".equals(m.get("relationCode"))) {
			throw new Refused("不能删除本人");
		}
		family.get(u.memberId).remove(m);
		return m;
	}

	private Map<String, Object> familyMember(User u, String personCode) {
		for (Map<String, Object> m : family.get(u.memberId)) {
			if (m.get("personCode").equals(personCode) || m.get("id").equals(personCode)) return m;
		}
		throw new Refused("成员不存在");
	}

	// ------------------------------------------------------------------ ads, feedback

	synchronized List<Map<String, Object>> ads(String position) {
		List<Map<String, Object>> list = ads.get(position);
		return list == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(list);
	}

	synchronized void addFeedback(String user, String content) {
		if (content == null || content.trim().isEmpty()) {
			throw new Refused("反馈内容不能为空");
		}
		feedback.add(0, row("feedbackId", String.valueOf(++seq), "patientArchiveId", "", "feedbackContent", content,
				"feedbackTime", now(), "feedbackUser", user, "replyContent", "", "replyUser", "", "replyTime", "",
				"replyRemark", ""));
	}

	synchronized List<Map<String, Object>> feedback(String user) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : feedback) {
			if (f.get("feedbackUser").equals(user)) list.add(f);
		}
		return list;
	}

	// ------------------------------------------------------------------ checkup reports published by hospitals

	private final List<Map<String, Object>> hospitalReports = new ArrayList<Map<String, Object>>();
	private final Map<Map<String, Object>, String> reportOwners = new java.util.IdentityHashMap<Map<String, Object>, String>();

	void addHospitalReport(String mobile, String password, Map<String, Object> report) {
		report.put("mobile", mobile);
		report.put("password", password);
		hospitalReports.add(report);
	}

	/** A hospital's (empty: any hospital's) reports for the phone, checked on the date if one is given. */
	synchronized List<Map<String, Object>> hospitalReports(String hospital, String mobile, String date) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : hospitalReports) {
			if ((hospital.isEmpty() || r.get("hospitalCode").equals(hospital)) && r.get("mobile").equals(mobile)
					&& (date.isEmpty() || r.get("checkDate").equals(date))) list.add(r);
		}
		return list;
	}

	/** The hospital's report with the query password (and the report code, if given). */
	synchronized List<Map<String, Object>> hospitalReportsByPassword(String hospital, String password, String code) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : hospitalReports) {
			if (r.get("hospitalCode").equals(hospital) && r.get("password").equals(password)
					&& (code.isEmpty() || r.get("reportCode").equals(code))) list.add(r);
		}
		if (list.isEmpty()) {
			throw new Refused("查询密码错误");
		}
		return list;
	}

	/** Puts the found reports into the member's records. */
	synchronized void claimReports(User u, List<Map<String, Object>> found) {
		for (Map<String, Object> r : found) {
			reportOwners.put(r, u.memberId);
		}
	}

	synchronized List<Map<String, Object>> claimedReports(String memberId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : hospitalReports) {
			if (memberId.equals(reportOwners.get(r))) list.add(r);
		}
		return list;
	}

	private final Map<String, Map<String, Object>> reportContents = new HashMap<String, Map<String, Object>>();

	/** What a hospital's report holds (doctor, conclusion, advice, departments with their checked items). */
	synchronized void setReportContent(String hospital, String code, Map<String, Object> content) {
		reportContents.put(hospital + "/" + code, content);
	}

	/** The hospital's report with the code, or null. */
	synchronized Map<String, Object> hospitalReport(String hospital, String code) {
		for (Map<String, Object> r : hospitalReports) {
			if (r.get("hospitalCode").equals(hospital) && r.get("reportCode").equals(code)) return r;
		}
		return null;
	}

	synchronized Map<String, Object> reportContent(String hospital, String code) {
		return reportContents.get(hospital + "/" + code);
	}

	private final Map<String, List<Map<String, Object>>> eRecords = new HashMap<String, List<Map<String, Object>>>();

	/**
	 * Adds a member's e-record of a kind (DAJYDInfo lab sheet, DABLInfo case history, DACFInfo prescription),
	 * its entries (results, case-history items, drugs) under "items".
	 */
	synchronized void addERecord(String memberId, String kind, Map<String, Object> record) {
		record.put("HYBH", memberId);
		eRecords.computeIfAbsent(kind, k -> new ArrayList<Map<String, Object>>()).add(record);
	}

	/** The member's e-records of the kind, without their entries. */
	synchronized List<Map<String, Object>> eRecords(String memberId, String kind) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : eRecords.getOrDefault(kind, new ArrayList<Map<String, Object>>())) {
			if (r.get("HYBH").equals(memberId)) {
				Map<String, Object> copy = new LinkedHashMap<String, Object>(r);
				copy.remove("items");
				list.add(copy);
			}
		}
		return list;
	}

	/** The e-records of the kind whose fields hold the values (field, value, ...), without their entries. */
	synchronized List<Map<String, Object>> eRecordsWhere(String kind, String... fieldValues) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : eRecords.getOrDefault(kind, new ArrayList<Map<String, Object>>())) {
			boolean all = true;
			for (int i = 0; i < fieldValues.length; i += 2) all &= fieldValues[i + 1].equals(String.valueOf(r.get(fieldValues[i])));
			if (all) {
				Map<String, Object> copy = new LinkedHashMap<String, Object>(r);
				copy.remove("items");
				list.add(copy);
			}
		}
		return list;
	}

	/** The e-record of the kind whose field holds the value (with its entries), or null. */
	synchronized Map<String, Object> eRecord(String kind, String field, String value) {
		for (Map<String, Object> r : eRecords.getOrDefault(kind, new ArrayList<Map<String, Object>>())) {
			if (value.equals(r.get(field))) return r;
		}
		return null;
	}

	/** Each e-record kind's own number (lab sheet, case history, prescription), which is a query account too. */
	private static final Map<String, String> E_RECORD_NUMBERS = Map.of("DAJYDInfo", "JYH", "DABLInfo", "BLH", "DACFInfo", "CFBH");

	/**
	 * The organisation's e-records of the kind under the query account (the phone it holds, SJHM, or the record's
	 * own number) whose query password has the MD5: they join the member's records; returned without their entries.
	 */
	synchronized List<Map<String, Object>> claimERecords(String kind, String hospital, String phone, String md5, String memberId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : eRecords.getOrDefault(kind, new ArrayList<Map<String, Object>>())) {
			if (r.get("YYBH").equals(hospital) && (phone.equals(r.get("SJHM")) || phone.equals(r.get(E_RECORD_NUMBERS.get(kind)))) && Seed.md5((String) r.get("CXMM")).equalsIgnoreCase(md5)) {
				r.put("HYBH", memberId);
				Map<String, Object> copy = new LinkedHashMap<String, Object>(r);
				copy.remove("items");
				list.add(copy);
			}
		}
		return list;
	}

	/** Takes a hospital report out of the member's records. */
	synchronized void dropReport(String memberId, String hospital, String code) {
		for (Map<String, Object> r : claimedReports(memberId)) {
			if (r.get("hospitalCode").equals(hospital) && r.get("reportCode").equals(code)) {
				reportOwners.remove(r);
				return;
			}
		}
		throw new Refused("报告不存在");
	}

	// ------------------------------------------------------------------ uploaded photos

	/** Keeps an uploaded picture; returns its file name (id and extension). */
	synchronized String savePhoto(byte[] data, String extension) {
		if (data == null || data.length == 0) {
			throw new Refused("图片为空");
		}
		String name = "p" + (++seq) + "." + (extension.isEmpty() ? "jpg" : extension.toLowerCase());
		photos.put(name, data);
		return name;
	}

	synchronized byte[] photo(String name) {
		return photos.get(name);
	}

	/** Marks the photographed reports' photo of this MD5 as sent (its upload state N), served at url. */
	synchronized void photoSent(String md5, String url) {
		for (List<Map<String, Object>> items : reportItems.values()) {
			for (Map<String, Object> item : items) {
				if (md5.equals(item.get("FileMd5"))) {
					item.put("UploadState", "N");
					item.put("ImageUrl", url);
				}
			}
		}
	}

	// ------------------------------------------------------------------ entered checkup reports

	/** Saves a new report (fields as the app sent them) with its items for the patient; returns it. */
	synchronized Map<String, Object> addReport(String patientId, Map<String, Object> fields, List<Map<String, Object>> items) {
		if (patientId == null || patientId.isEmpty()) {
			throw new Refused("请选择成员");
		}
		Map<String, Object> r = new LinkedHashMap<String, Object>(fields);
		String id = "BG" + (++seq);
		r.put("ReportId", id);
		r.put("PatientId", patientId);
		r.put("ReportType", "录入");
		r.put("CreateTime", now());
		r.put("UpdateTime", now());
		reports.add(r);
		reportItems.put(id, new ArrayList<Map<String, Object>>(items));
		return r;
	}

	synchronized Map<String, Object> updateReport(String reportId, Map<String, Object> fields, List<Map<String, Object>> items) {
		Map<String, Object> r = report(reportId);
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			if (!e.getKey().equalsIgnoreCase("ReportId") && !String.valueOf(e.getValue()).isEmpty()) r.put(e.getKey(), e.getValue());
		}
		r.put("UpdateTime", now());
		if (!items.isEmpty()) reportItems.put(reportId, new ArrayList<Map<String, Object>>(items));
		return r;
	}

	synchronized Map<String, Object> deleteReport(String reportId) {
		Map<String, Object> r = report(reportId);
		reports.remove(r);
		reportItems.remove(reportId);
		return r;
	}

	synchronized Map<String, Object> report(String reportId) {
		for (Map<String, Object> r : reports) {
			if (r.get("ReportId").equals(reportId)) return r;
		}
		throw new Refused("报告不存在");
	}

	synchronized List<Map<String, Object>> reportItems(String reportId) {
		List<Map<String, Object>> items = reportItems.get(reportId);
		return items == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(items);
	}

	/** Reports of a patient (a family member id), or of all family members of a member id. */
	synchronized List<Map<String, Object>> reports(String patientOrMember) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : reports) {
			String p = (String) r.get("PatientId");
			if (p.equals(patientOrMember) || p.startsWith(patientOrMember + "-")) list.add(r);
		}
		return list;
	}

	// ------------------------------------------------------------------ encyclopedia catalogs

	void add(String kind, Object... keysAndValues) {
		List<Map<String, Object>> list = catalog.get(kind);
		if (list == null) {
			list = new ArrayList<Map<String, Object>>();
			catalog.put(kind, list);
		}
		list.add(row(keysAndValues));
	}

	/** Rows of a catalog whose field equals the value (null field: all rows) and whose MC holds the keyword. */
	synchronized List<Map<String, Object>> catalog(String kind, String field, String value, String keyword) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> rows = catalog.get(kind);
		for (Map<String, Object> r : rows == null ? new ArrayList<Map<String, Object>>() : rows) {
			Object name = r.containsKey("MC") ? r.get("MC") : "";
			if ((field == null || String.valueOf(r.get(field)).equals(value)) && String.valueOf(name).contains(keyword)) {
				list.add(r);
			}
		}
		return list;
	}

	private final Set<String> dietFavorites = new HashSet<String>();

	/** Sets a member's favorite food on or off. */
	synchronized void favoriteFood(String memberId, String foodId, boolean on) {
		if (catalog("food", "SWBH", foodId, "").isEmpty()) {
			throw new Refused("食物不存在");
		}
		if (user(memberId) == null) {
			throw new Refused("请先登录");
		}
		if (on) dietFavorites.add(memberId + "|" + foodId);
		else dietFavorites.remove(memberId + "|" + foodId);
	}

	synchronized boolean isFavoriteFood(String memberId, Object foodId) {
		return dietFavorites.contains(memberId + "|" + foodId);
	}

	// ------------------------------------------------------------------ measuring devices (DeviceSoap)

	/** Meters by SN: product (CPID), supplier (GYSBH), name (CPMC), and "slots", the bindings by key number (AJBH). */
	final Map<String, Map<String, Object>> meters = new LinkedHashMap<String, Map<String, Object>>();
	/** Readings, each a row of WLW_SBCL_XY or WLW_SBCL_XT fields with its kind ("XY", "XT"), HYBH and CYBH. */
	final List<Map<String, Object>> readings = new ArrayList<Map<String, Object>>();

	void addMeter(String sn, String cpid, String gysbh, String name) {
		meters.put(sn, row("SN", sn, "CPID", cpid, "GYSBH", gysbh, "CPMC", name, "slots", new java.util.TreeMap<String, Map<String, Object>>()));
	}

	// ------------------------------------------------------------------ text-and-image consults (ConsultHandler)

	/** Free and paid text-and-image consults, newest first; each holds its "messages", oldest first. */
	final List<Map<String, Object>> textConsults = new ArrayList<Map<String, Object>>();
	/** The categories of the free consult (FLBH, FLMC, ...). */
	final List<Map<String, Object>> consultCategories = new ArrayList<Map<String, Object>>();

	/** The IM cloud's messages waiting for their receiver (by IM user, the member's HYBH): from, text, userData. */
	final Map<String, List<Map<String, Object>>> imInbox = new HashMap<String, List<Map<String, Object>>>();
	/** The device each IM user logged in from last (only it receives). */
	final Map<String, String> imDevices = new HashMap<String, String>();

	synchronized int nextId() {
		return ++seq;
	}

	// ------------------------------------------------------------------ doctors

	void addDoctor(String hospital, String hospitalName, String dept, String name, String gender, String title,
			String specialty) {
		String id = "YS" + (++seq);
		doctors.add(row("YSBH", id, "YYBH", hospital, "YYMC", hospitalName, "KSMC", dept, "ZCMC", title, "XM", name,
				"XB", gender, "ZPURL", "/img/doctor-" + id + ".png", "SFTGZXFW", "Y", "ZXCS", "0", "MYD", "100%",
				"SFTGTWZXFW", "Y", "TWZXCS", "0", "SFBZ", "2元/分钟", "TWZXSFBZ", "20元/次", "SFTWZXFWSJ", "Y", "SFDHZXFWSJ", "Y",
				"ZXYLB", "1", "YSTC", specialty, "JJ", name + "，" + hospitalName + dept + title + "。",
				"workDays", doctors.size() % 2 == 0 ? "1,3,5" : "2,4,6"));
		// the year the doctor started work and the education code (9: doctorate) the doctor lists show
		doctors.get(doctors.size() - 1).putAll(row("CJGZNF", String.valueOf(1990 + 5 * doctors.size()), "WHCD", "9"));
	}

	synchronized Map<String, Object> doctor(String id) {
		for (Map<String, Object> d : doctors) {
			if (d.get("YSBH").equals(id)) return d;
		}
		throw new Refused("医生不存在");
	}

	/** Follows (on true) or unfollows a doctor. */
	synchronized void followDoctor(User u, String doctorId, boolean on) {
		doctor(doctorId);
		if (on ? !favoriteDoctors.add(u.memberId + "|" + doctorId) : !favoriteDoctors.remove(u.memberId + "|" + doctorId)) {
			throw new Refused(on ? "您已收藏该医生" : "您未收藏该医生");
		}
	}

	synchronized boolean follows(User u, String doctorId) {
		return u != null && favoriteDoctors.contains(u.memberId + "|" + doctorId);
	}

	synchronized List<Map<String, Object>> followedDoctors(User u) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : doctors) {
			if (follows(u, (String) d.get("YSBH"))) list.add(d);
		}
		return list;
	}

	private final List<Map<String, Object>> consultations = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> evaluations = new ArrayList<Map<String, Object>>();

	/** A phone consultation of the member with the doctor (a new one unless the id names an existing one). */
	synchronized Map<String, Object> consult(User u, String doctorId, String consultId) {
		for (Map<String, Object> c : consultations) {
			if (c.get("consultId").equals(consultId) && c.get("memberId").equals(u.memberId)) return c;
		}
		Map<String, Object> d = doctor(doctorId);
		Map<String, Object> c = row("consultId", "ZX" + (++seq), "memberId", u.memberId, "doctorId", doctorId,
				"doctorName", d.get("XM"), "time", now());
		consultations.add(c);
		d.put("ZXCS", String.valueOf(Integer.parseInt((String) d.get("ZXCS")) + 1));
		return c;
	}

	synchronized List<Map<String, Object>> phoneConsults(User u) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : consultations) {
			if (c.get("memberId").equals(u.memberId)) list.add(0, c);
		}
		return list;
	}

	synchronized List<Map<String, Object>> consultedDoctors(User u) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : consultations) {
			Map<String, Object> d = doctor((String) c.get("doctorId"));
			if (c.get("memberId").equals(u.memberId) && !list.contains(d)) list.add(d);
		}
		return list;
	}

	/**
	 * Evaluates one of the member's consultations, once; changes one of the member's own evaluations
	 * (the id is its evaluation code); or, without an id, adds the member's recommendation of the doctor.
	 */
	synchronized Map<String, Object> evaluate(User u, String doctorId, String consultId, String score, String tags, String comment) {
		Map<String, Object> c = null;
		for (Map<String, Object> x : consultations) {
			if (x.get("consultId").equals(consultId) && x.get("memberId").equals(u.memberId)) c = x;
		}
		for (Map<String, Object> e : evaluations) {
			if (c == null && !consultId.isEmpty() && e.get("evalCode").equals(consultId) && e.get("memberCode").equals(u.memberId)) {
				e.putAll(row("score", score, "evalResult", tags, "evalComment", comment, "evalTime", now()));
				return e;
			}
		}
		if (c == null && consultId.isEmpty()) {
			c = row("consultId", "", "doctorId", doctorId, "doctorName", doctor(doctorId).get("XM"), "time", "");
		}
		if (c == null) {
			throw new Refused("咨询记录不存在");
		}
		if (!consultId.isEmpty() && evaluation(consultId) != null) {
			throw new Refused("该咨询已评价");
		}
		Map<String, Object> e = row("evalCode", "PJ" + (++seq), "consultId", consultId, "memberCode", u.memberId,
				"patientName", u.nickname, "doctorCode", c.get("doctorId"), "doctorName", c.get("doctorName"),
				"consultTime", c.get("time"), "score", score, "evalResult", tags, "evalComment", comment, "evalTime", now());
		evaluations.add(0, e);
		return e;
	}

	synchronized Map<String, Object> evaluation(String consultId) {
		for (Map<String, Object> e : evaluations) {
			if (e.get("consultId").equals(consultId)) return e;
		}
		return null;
	}

	synchronized List<Map<String, Object>> reviews(String doctorId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : evaluations) {
			if (e.get("doctorCode").equals(doctorId)) list.add(e);
		}
		return list;
	}

	void addHospital(Map<String, Object> hospital) {
		hospitals.add(hospital);
	}

	/** Hospitals in the region (prefix of its code; empty: all) whose name holds the keyword. */
	synchronized List<Map<String, Object>> hospitals(String region, String keyword) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> h : hospitals) {
			if (((String) h.get("ssdq")).startsWith(region) && ((String) h.get("yymc")).contains(keyword)) list.add(h);
		}
		return list;
	}

	/** Doctors of the hospitals (comma-separated codes; empty: all) matching the department, name or keyword. */
	synchronized List<Map<String, Object>> doctors(String hospitals, String dept, String name, String keyword) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : doctors) {
			if ((hospitals.isEmpty() || ("," + hospitals + ",").contains("," + d.get("YYBH") + ","))
					&& ((String) d.get("KSMC")).contains(dept) && ((String) d.get("XM")).contains(name)
					&& (keyword.isEmpty() || (d.get("XM") + " " + d.get("KSMC") + " " + d.get("YYMC")).contains(keyword))) {
				list.add(d);
			}
		}
		return list;
	}

	// ------------------------------------------------------------------ push messages

	synchronized void push(User u, String title, String content) {
		List<Map<String, Object>> list = pushes.get(u.memberId);
		if (list == null) {
			list = new ArrayList<Map<String, Object>>();
			pushes.put(u.memberId, list);
		}
		String id = String.valueOf(++seq); // a notice (kind W) opens its page
		list.add(0, row("msgId", id, "title", title, "content", content, "time", now(), "readed", "0", "extrasYs", "W", "extrasWz", "/Web/Message.aspx?id=" + id));
	}

	synchronized List<Map<String, Object>> pushes(User u) {
		List<Map<String, Object>> list = u == null ? null : pushes.get(u.memberId);
		return list == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(list);
	}

	/** Unread push messages that are consultation replies (kind "Z"). */
	synchronized int unreadReplies(User u) {
		int n = 0;
		for (Map<String, Object> m : pushes(u)) {
			if ("Z".equals(m.get("extrasYs")) && "0".equals(m.get("readed"))) n++;
		}
		return n;
	}

	void addTopicMessage(String topic, String topicName, String title, String content) {
		String code = String.valueOf(++seq); // a web message (W) that opens its page
		topicMessages.add(0, row("msgCode", code, "topicCode", topic, "topicName", topicName,
				"topicType", "1", "categoryName", "医院公告", "msgSource", "W", "logoUrl", "/img/topic-" + topic + ".png",
				"title", title, "content", content, "pushTime", now(), "timeMillis", System.currentTimeMillis(), "pushAddress", "", "msgLocation", "/Web/Message.aspx?id=" + code));
	}

	/** A pushed or topic message by its number (msgId, msgCode), or null. */
	synchronized Map<String, Object> message(String id) {
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(topicMessages);
		pushes.values().forEach(all::addAll);
		return all.stream().filter(m -> id.equals(m.get("msgId")) || id.equals(m.get("msgCode"))).findFirst().orElse(null);
	}

	/** Messages of the topics (comma-separated codes; empty: all), newest first. */
	synchronized List<Map<String, Object>> topicMessages(String topics) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : topicMessages) {
			if (topics.isEmpty() || ("," + topics + ",").contains("," + m.get("topicCode") + ",")) list.add(m);
		}
		return list;
	}

	// ------------------------------------------------------------------ update file

	synchronized void setAppVersion(int version, boolean must) {
		appVersion = version;
		appMust = must;
	}

	synchronized int appVersion() {
		return appVersion;
	}

	synchronized boolean appMust() {
		return appMust;
	}

	// ------------------------------------------------------------------ news

	/** News of a category (0 or empty: all) whose title or text holds the keyword, newest first, one page. */
	synchronized List<Map<String, Object>> news(int category, String keyword, int pageIndex, int pageSize, String reader) {
		List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
		for (int i = news.size() - 1; i >= 0; i--) {
			Map<String, Object> n = news.get(i);
			if ((category <= 0 || n.get("categoryId").equals(category)) && (keyword.isEmpty()
					|| ((String) n.get("title")).contains(keyword) || ((String) n.get("description")).contains(keyword))) {
				hits.add(withReader(n, reader));
			}
		}
		return page(hits, pageIndex, pageSize);
	}

	synchronized List<Map<String, Object>> favoriteNews(String reader, int pageIndex, int pageSize) {
		List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> n : news) {
			if (newsFavorites.contains(reader + "|" + n.get("id"))) hits.add(withReader(n, reader));
		}
		return page(hits, pageIndex, pageSize);
	}

	private Map<String, Object> withReader(Map<String, Object> n, String reader) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(n);
		copy.put("favoriteHave", newsFavorites.contains(reader + "|" + n.get("id")));
		copy.put("isLiked", newsLikes.contains(reader + "|" + n.get("id")) ? 1 : 0);
		return copy;
	}

	static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
		if (pageSize <= 0) {
			return all;
		}
		int from = Math.max(pageIndex - 1, 0) * pageSize;
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(from + pageSize, all.size())));
	}

	synchronized Map<String, Object> newsItem(int id, String reader) {
		return id >= 1 && id <= news.size() ? withReader(news.get(id - 1), reader) : null;
	}

	/** Sets (on null: toggles) the reader's favorite (kind "favorite") or like ("like"); counts a share ("share"). */
	synchronized Map<String, Object> markNews(int id, String reader, String kind, Boolean state) {
		if (id < 1 || id > news.size()) {
			throw new Refused("资讯不存在");
		}
		Map<String, Object> n = news.get(id - 1);
		String key = reader + "|" + id;
		if ("share".equals(kind)) {
			n.put("shareCount", (Integer) n.get("shareCount") + 1);
		} else {
			Set<String> set = "like".equals(kind) ? newsLikes : newsFavorites;
			String counter = "like".equals(kind) ? "likeCount" : "favoriteCount";
			boolean on = state == null ? !set.contains(key) : state;
			if (on ? set.add(key) : set.remove(key)) {
				n.put(counter, (Integer) n.get(counter) + (on ? 1 : -1));
			}
		}
		return withReader(n, reader);
	}

	/** Encyclopedia entries a reader collected, latest first: infoId, title, infoCategory (0-5) and its name, collectTime. */
	private final Map<String, List<Map<String, Object>>> baikeFavorites = new HashMap<String, List<Map<String, Object>>>();

	synchronized List<Map<String, Object>> baikeFavorites(String reader) {
		return baikeFavorites.computeIfAbsent(reader, k -> new ArrayList<Map<String, Object>>());
	}

	synchronized void favoriteBaike(String reader, String category, String label, String id, String title, boolean on) {
		List<Map<String, Object>> list = baikeFavorites(reader);
		list.removeIf(f -> f.get("infoId").equals(id) && f.get("infoCategory").equals(category));
		if (on) list.add(0, row("infoId", id, "title", title, "infoCategory", category, "collectCategory", label, "collectTime", now()));
	}

	synchronized boolean isBaikeFavorite(String reader, String category, Object id) {
		for (Map<String, Object> f : baikeFavorites(reader)) {
			if (f.get("infoId").equals(String.valueOf(id)) && f.get("infoCategory").equals(category)) return true;
		}
		return false;
	}

	// ------------------------------------------------------------------ community

	void addCircle(int typeId, String name, String title, String image) {
		int id = circles.size() + 1;
		circles.put(id, row("id", id, "name", name, "title", title, "imageUrl", image, "person", 0, "postsCount", 0,
				"typeId", typeId));
		circleMembers.put(id, new HashSet<Integer>());
	}

	private final List<Map<String, Object>> circleTypes = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> waitingCircles = new ArrayList<Map<String, Object>>();
	private final Set<String> waitingVotes = new HashSet<String>();

	void addCircleType(String name, String image, String remark) {
		circleTypes.add(row("id", circleTypes.size() + 1, "name", name, "imageUrl", image, "remark", remark));
	}

	synchronized List<Map<String, Object>> circleTypes() {
		return new ArrayList<Map<String, Object>>(circleTypes);
	}

	synchronized Map<String, Object> circleType(Object id) {
		for (Map<String, Object> t : circleTypes) {
			if (t.get("id").equals(id)) return t;
		}
		return row("id", 0, "name", "");
	}

	synchronized List<Map<String, Object>> circlesOfType(int typeId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : circles.values()) {
			if (c.get("typeId").equals(typeId)) list.add(c);
		}
		return list;
	}

	private final List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();

	/** A tag a circle's posts may carry (posts keep the tags' ids). */
	void addTag(int circleId, String name) {
		tags.add(row("id", tags.size() + 1, "cricleId", circleId, "name", name));
	}

	synchronized List<Map<String, Object>> tags(int circleId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> t : tags) {
			if (t.get("cricleId").equals(circleId)) list.add(row("id", t.get("id"), "name", t.get("name")));
		}
		return list;
	}

	/** A circle proposed for creation, which users vote for. */
	void addWaitingCircle(String name, String title, String image) {
		waitingCircles.add(row("id", waitingCircles.size() + 1, "name", name, "title", title, "image", image, "addZan", 0));
	}

	synchronized List<Map<String, Object>> waitingCircles() {
		return new ArrayList<Map<String, Object>>(waitingCircles);
	}

	/** One vote a user for a circle waiting to be created. */
	synchronized void voteWaitingCircle(int userId, int id) {
		if (!communityUsers.containsKey(userId)) {
			throw new Refused("请先登录");
		}
		if (id < 1 || id > waitingCircles.size()) {
			throw new Refused("圈子不存在");
		}
		if (!waitingVotes.add(userId + "|" + id)) {
			throw new Refused("不能重复点赞");
		}
		Map<String, Object> c = waitingCircles.get(id - 1);
		c.put("addZan", (Integer) c.get("addZan") + 1);
	}

	/** The community user bound to a patient member (made on first use). */
	synchronized int communityUser(String memberId, String nickName) {
		Integer id = communityIds.get(memberId);
		if (id == null) {
			id = communityUsers.size() + 1;
			communityIds.put(memberId, id);
			communityUsers.put(id, row("userId", id, "nickName", nickName == null || nickName.isEmpty() ? "用户" + id
					: nickName, "state", 0, "logoUrl", "/img/user-" + id + ".png", "memberId", memberId));
		}
		return id;
	}

	synchronized Map<String, Object> communityUserInfo(int userId) {
		return communityUsers.get(userId);
	}

	/** Joins (or with join false, leaves) a circle. */
	synchronized void joinCircle(int circleId, int userId, boolean join) {
		Map<String, Object> c = circles.get(circleId);
		if (c == null) {
			throw new Refused("圈子不存在");
		}
		if (!communityUsers.containsKey(userId)) {
			throw new Refused("请先登录");
		}
		Set<Integer> m = circleMembers.get(circleId);
		if (join ? !m.add(userId) : !m.remove(userId)) {
			throw new Refused(join ? "您已加入该圈子" : "您未加入该圈子");
		}
		c.put("person", m.size());
	}

	synchronized List<Map<String, Object>> circles(int userId, boolean joined) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : circles.values()) {
			if (circleMembers.get(c.get("id")).contains(userId) == joined) list.add(c);
		}
		return list;
	}

	synchronized boolean isMember(int circleId, int userId) {
		Set<Integer> m = circleMembers.get(circleId);
		return m != null && m.contains(userId);
	}

	synchronized Map<String, Object> publishPost(int circleId, int userId, String title, String content, String tags) {
		Map<String, Object> c = circles.get(circleId);
		Map<String, Object> user = communityUsers.get(userId);
		if (c == null || user == null) {
			throw new Refused("发布失败");
		}
		if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
			throw new Refused("标题和内容不能为空");
		}
		if (Integer.valueOf(1).equals(user.get("state"))) {
			throw new Refused("您已被禁言");
		}
		Map<String, Object> p = row("id", posts.size() + 1, "cricleId", circleId, "userId", userId, "title", title,
				"content", content, "tags", tags == null ? "" : tags, "time", now(), "zan", 0, "backNumber", 0,
				"isTop", 0, "isFresh", 1, "isEssence", 0);
		posts.add(p);
		c.put("postsCount", (Integer) c.get("postsCount") + 1);
		score(userId, "发帖", 5);
		return p;
	}

	/** Posts of a circle (0: all) whose title or content holds the keyword, newest first. */
	synchronized List<Map<String, Object>> posts(int circleId, String keyword) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = posts.size() - 1; i >= 0; i--) {
			Map<String, Object> p = posts.get(i);
			if (!p.containsKey("deleted") && (circleId <= 0 || p.get("cricleId").equals(circleId)) && (keyword.isEmpty()
					|| ((String) p.get("title")).contains(keyword) || ((String) p.get("content")).contains(keyword))) {
				list.add(p);
			}
		}
		return list;
	}

	synchronized Map<String, Object> circle(int id) {
		return circles.get(id);
	}

	synchronized Map<String, Object> post(int id) {
		if (id < 1 || id > posts.size() || posts.get(id - 1).containsKey("deleted")) {
			throw new Refused("帖子不存在");
		}
		return posts.get(id - 1);
	}

	private final List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
	private final Set<String> postPraises = new HashSet<String>();
	private final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
	private final Set<String> follows = new HashSet<String>();

	/** A reply to a post (or, with replyTo, to one of its replies); the post's author gets a notice. */
	synchronized Map<String, Object> reply(int userId, int postId, int replyTo, String content) {
		Map<String, Object> p = post(postId);
		if (!communityUsers.containsKey(userId)) {
			throw new Refused("请先登录");
		}
		if (content == null || content.trim().isEmpty()) {
			throw new Refused("回复内容不能为空");
		}
		Map<String, Object> r = row("id", ++seq, "postId", postId, "userId", userId, "replyTo", replyTo,
				"content", content, "time", now(), "zan", 0);
		replies.add(r);
		score(userId, "回帖", 2);
		p.put("backNumber", (Integer) p.get("backNumber") + 1);
		notice((Integer) p.get("userId"), userId, p, 1, "回复了你的帖子");
		return r;
	}

	synchronized List<Map<String, Object>> replies(int postId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : replies) {
			if (r.get("postId").equals(postId)) list.add(r);
		}
		return list;
	}

	/** Likes a post, or takes the like back; returns whether it is liked now. */
	synchronized boolean praisePost(int userId, int postId) {
		Map<String, Object> p = post(postId);
		boolean on = postPraises.add(userId + "|" + postId);
		if (!on) postPraises.remove(userId + "|" + postId);
		p.put("zan", (Integer) p.get("zan") + (on ? 1 : -1));
		if (on) notice((Integer) p.get("userId"), userId, p, 2, "赞了你的帖子");
		return on;
	}

	synchronized List<Integer> praisers(int postId) {
		List<Integer> list = new ArrayList<Integer>();
		for (String key : postPraises) {
			if (key.endsWith("|" + postId)) list.add(Integer.valueOf(key.substring(0, key.indexOf('|'))));
		}
		return list;
	}

	private void notice(int owner, int actor, Map<String, Object> post, int type, String text) {
		if (owner == actor) {
			return;
		}
		Map<String, Object> a = communityUsers.get(actor);
		Map<String, Object> c = circles.get(post.get("cricleId"));
		notices.add(0, row("inFormId", notices.size() + 1, "owner", owner, "userId", actor, "formId", String.valueOf(actor),
				"nickName", a.get("nickName"), "userIcon", a.get("logoUrl"), "formTime", now(), "postsId", post.get("id"),
				"postsTitle", post.get("title"), "belongCircle", c.get("name"), "belongCircleId", c.get("id"),
				"opreaterType", type, "opreaterTypeName", text, "isRead", 0));
	}

	synchronized List<Map<String, Object>> notices(int userId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> n : notices) {
			if (n.get("owner").equals(userId)) list.add(n);
		}
		return list;
	}

	/** Marks a notice read (type 0) or deletes it (type 1). */
	synchronized void updateNotice(int id, int type) {
		for (Map<String, Object> n : notices) {
			if (n.get("inFormId").equals(id)) {
				if (type == 1) notices.remove(n);
				else n.put("isRead", 1);
				return;
			}
		}
		throw new Refused("消息不存在");
	}

	synchronized void sendMessage(int from, int to, String text) {
		if (!communityUsers.containsKey(from) || !communityUsers.containsKey(to)) {
			throw new Refused("用户不存在");
		}
		if (text == null || text.trim().isEmpty()) {
			throw new Refused("消息不能为空");
		}
		messages.add(row("from", from, "to", to, "message", text, "time", now(), "isRead", 0));
	}

	/** The messages between two users, oldest first; those to the reader become read. */
	synchronized List<Map<String, Object>> conversation(int reader, int other) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : messages) {
			boolean in = m.get("from").equals(other) && m.get("to").equals(reader);
			if (in || (m.get("from").equals(reader) && m.get("to").equals(other))) {
				list.add(m);
				if (in) m.put("isRead", 1);
			}
		}
		return list;
	}

	/** Messages sent to the user, newest first. */
	synchronized List<Map<String, Object>> inbox(int userId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (messages.get(i).get("to").equals(userId)) list.add(messages.get(i));
		}
		return list;
	}

	/** Follows (on true) or unfollows another community user. */
	synchronized void follow(int userId, int other, boolean on) {
		if (userId == other) {
			throw new Refused("不能关注自己");
		}
		if (!communityUsers.containsKey(other)) {
			throw new Refused("用户不存在");
		}
		if (on ? !follows.add(userId + "|" + other) : !follows.remove(userId + "|" + other)) {
			throw new Refused(on ? "已关注" : "未关注");
		}
	}

	synchronized int followCount(int userId, boolean followers) {
		int n = 0;
		for (String f : follows) {
			String[] ab = f.split("\\|");
			if (Integer.parseInt(followers ? ab[1] : ab[0]) == userId) n++;
		}
		return n;
	}

	synchronized boolean follows(int userId, Object other) {
		return follows.contains(userId + "|" + other);
	}

	private final List<Map<String, Object>> scores = new ArrayList<Map<String, Object>>();
	private final Set<String> replyPraises = new HashSet<String>();
	private final Set<String> complaints = new HashSet<String>();
	/** The points each kind of action earns (MyScore's rules). */
	static final Object[][] SCORE_RULES = { { "签到", 5 }, { "发帖", 5 }, { "回帖", 2 } };
	/** Grades by the points they need (GradeInfo). */
	static final Object[][] GRADES = { { "新手", 0 }, { "会员", 20 }, { "达人", 100 }, { "专家", 500 } };

	private void score(int userId, String rule, int points) {
		scores.add(0, row("userId", userId, "integralrule", rule, "score", points, "date", now()));
	}

	/** The user's point entries, newest first. */
	synchronized List<Map<String, Object>> scores(int userId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : scores) {
			if (e.get("userId").equals(userId)) list.add(e);
		}
		return list;
	}

	synchronized int totalScore(int userId) {
		int n = 0;
		for (Map<String, Object> e : scores(userId)) {
			n += (Integer) e.get("score");
		}
		return n;
	}

	/** The grade (1-based) the points reach. */
	static int level(int score) {
		int level = 0;
		for (Object[] g : GRADES) {
			if (score >= (Integer) g[1]) level++;
		}
		return level;
	}

	/** The daily sign-in: points once a day. */
	synchronized int signIn(int userId) {
		if (!communityUsers.containsKey(userId)) {
			throw new Refused("请先登录");
		}
		for (Map<String, Object> e : scores(userId)) {
			if ("签到".equals(e.get("integralrule")) && ((String) e.get("date")).startsWith(now().substring(0, 10))) {
				throw new Refused("今天已经签到过了");
			}
		}
		score(userId, "签到", 5);
		return 5;
	}

	synchronized Map<String, Object> replyById(int replyId) {
		for (Map<String, Object> r : replies) {
			if (r.get("id").equals(replyId)) return r;
		}
		throw new Refused("回复不存在");
	}

	/** Likes a reply, or takes the like back; returns whether it is liked now. */
	synchronized boolean praiseReply(int userId, int replyId) {
		Map<String, Object> r = replyById(replyId);
		if (!communityUsers.containsKey(userId)) {
			throw new Refused("请先登录");
		}
		boolean on = replyPraises.add(userId + "|" + replyId);
		if (!on) replyPraises.remove(userId + "|" + replyId);
		r.put("zan", (Integer) r.get("zan") + (on ? 1 : -1));
		return on;
	}

	synchronized boolean praisedReply(int userId, Object replyId) {
		return replyPraises.contains(userId + "|" + replyId);
	}

	/** A complaint about a post or reply ("post" or "reply"), once per user and item. */
	synchronized void complain(int userId, String kind, int id) {
		if (kind.equals("post")) post(id);
		else replyById(id);
		if (!communityUsers.containsKey(userId)) {
			throw new Refused("请先登录");
		}
		if (!complaints.add(kind + "|" + userId + "|" + id)) {
			throw new Refused("您已经举报过了");
		}
	}

	/** Deletes a reply: its writer or the post's author may. */
	synchronized void deleteReply(int userId, int replyId) {
		Map<String, Object> r = replyById(replyId);
		Map<String, Object> p = post((Integer) r.get("postId"));
		if (!r.get("userId").equals(userId) && !p.get("userId").equals(userId)) {
			throw new Refused("只能删除自己的回复");
		}
		replies.remove(r);
		p.put("backNumber", (Integer) p.get("backNumber") - 1);
	}

	/** Deletes a post: its author may. */
	synchronized void deletePost(int userId, int postId) {
		Map<String, Object> p = post(postId);
		if (!p.get("userId").equals(userId)) {
			throw new Refused("只能删除自己的帖子");
		}
		p.put("deleted", 1);
		Map<String, Object> c = circles.get(p.get("cricleId"));
		c.put("postsCount", (Integer) c.get("postsCount") - 1);
	}

	/** Posts the user replied to, newest reply first. */
	synchronized List<Map<String, Object>> repliedPosts(int userId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = replies.size() - 1; i >= 0; i--) {
			Map<String, Object> p = posts.get((Integer) replies.get(i).get("postId") - 1);
			if (replies.get(i).get("userId").equals(userId) && !p.containsKey("deleted") && !list.contains(p)) list.add(p);
		}
		return list;
	}

	/** The users someone follows, or (followers true) those who follow them. */
	synchronized List<Integer> followList(int userId, boolean followers) {
		List<Integer> list = new ArrayList<Integer>();
		for (String f : follows) {
			String[] ab = f.split("\\|");
			if (Integer.parseInt(followers ? ab[1] : ab[0]) == userId) list.add(Integer.valueOf(followers ? ab[0] : ab[1]));
		}
		return list;
	}

	synchronized List<Integer> communityUserIds() {
		return new ArrayList<Integer>(communityUsers.keySet());
	}

	/** Changes a community profile; empty values leave a field as it is; nicknames are unique. */
	synchronized void modifyCommunityUser(int userId, String remark, String age, String telephone, String nickName,
			String sex) {
		Map<String, Object> u = communityUsers.get(userId);
		if (u == null) {
			throw new Refused("用户不存在");
		}
		for (Map<String, Object> other : communityUsers.values()) {
			if (other != u && other.get("nickName").equals(nickName)) {
				throw new Refused("昵称已经存在");
			}
		}
		String[] keys = { "remark", "age", "telephone", "nickName", "sex" };
		String[] values = { remark, age, telephone, nickName, sex };
		for (int i = 0; i < keys.length; i++) {
			if (!values[i].isEmpty()) u.put(keys[i], values[i]);
		}
	}

	// ------------------------------------------------------------------ gene reports and self-tests

	private final Map<String, Map<String, Object>> geneReports = new HashMap<String, Map<String, Object>>();
	private final Map<String, String> genePasswords = new HashMap<String, String>();
	private final List<Map<String, Object>> selfTests = new ArrayList<Map<String, Object>>();

	/** A gene report of an organisation (OrganId) under its bar code, opened with the MD5 of its query password. */
	void addGeneReport(String passwordMd5, Map<String, Object> report) {
		String key = report.get("OrganId") + "|" + report.get("BarCode");
		geneReports.put(key, report);
		genePasswords.put(key, passwordMd5);
	}

	/** The report, or null when there is none under these numbers or the password is not its own. */
	synchronized Map<String, Object> geneReport(String organ, String publishId, String passwordMd5) {
		String key = organ + "|" + publishId;
		return passwordMd5.equalsIgnoreCase(genePasswords.getOrDefault(key, "")) ? geneReports.get(key) : null;
	}

	/** Keeps a self-test result of a member (or of a device for a guest); returns it with its id. */
	synchronized Map<String, Object> saveSelfTest(String who, int score, String conclusion) {
		Map<String, Object> r = row("id", String.valueOf(++seq), "who", who, "score", score, "conclusion", conclusion,
				"time", now());
		selfTests.add(r);
		return r;
	}

	/** The result with the id, or the member's (device's) latest when id is empty; null if none. */
	synchronized Map<String, Object> selfTest(String who, String id) {
		Map<String, Object> found = null;
		for (Map<String, Object> r : selfTests) {
			if (id.isEmpty() ? !who.isEmpty() && r.get("who").equals(who) : r.get("id").equals(id)) found = r;
		}
		return found;
	}
}
