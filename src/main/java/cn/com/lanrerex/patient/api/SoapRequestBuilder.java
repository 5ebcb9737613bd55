/*
 * Builds the SOAP 1.1 request strings, REST query addresses and form parameter lists the patient
 * app sends, and keeps the session GUID in memory backed by SharedPreferences. Each SOAP builder
 * calls soap(), which opens the envelope through buildSoapEnvelope, putting the cached GUID into
 * the header. It then writes each name/value pair through element(), which recurses into
 * collections and objects by reflection. The REST builders go through url() or form(), and the
 * signed forms add a random VerifyCode plus a hash of it. A GUID must be cached before a request
 * is built for it to appear in that request's header.
 */
package cn.com.lanrerex.patient.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.AuthInfo;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.OperateMemberParam;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportImageDetialParm;
import cn.com.lanrerex.patient.entity.StringTriple;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.reflect.ReportAnalysisEntryEntity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 组装患者端 SOAP 1.1 请求（信封、带会话 GUID 的头、各接口的请求体）、各 REST 地址和表单参数，
 * 并保管会话 GUID（有效期 24 小时）。
 * 请求体的元素名即参数名（首字母大写）；对象参数按其公有字段逐个写出，全小写的拼音字段写成大写（如 HYZH）。
 */
public class SoapRequestBuilder {
	/**
	 * Used as the xmlns of both the AuthHeader and the body's operation element, and as the prefix
	 * of the SOAP action, as in NAMESPACE + "GetGUIDByMobile".
	 */
	public static final String NAMESPACE = "http://yyzx.kkol.com.cn/";
	private static final String PREFS = "soap_session";
	private static final String KEY_GUID = "GUID";
	private static final String KEY_EXPIRY = "GUIDExpiry";
	/**
	 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms. The L suffix makes the product long, though
	 * it would also fit in an int.
	 */
	private static final long GUID_LIFETIME = 24 * 60 * 60 * 1000L;

	/** 正在向服务器申请 GUID；登录类接口拿到 GUID 后置为 false。 */
	public static volatile boolean guidFetching = false;

	/**
	 * In-memory copy of the stored GUID and its expiry in epoch milliseconds; null means not
	 * loaded yet or cleared. Both are touched only inside synchronized static methods, so the
	 * class object is their lock.
	 */
	private static String cachedGuid;
	private static long cachedExpiry;
	private static final Random random = new Random();

	// ---------------------------------------------------------------- 会话 GUID

	private static SharedPreferences prefs() {
		// Returns null while the application object does not exist yet; callers then work on the
		// in-memory values only.
		PatientApplication app = PatientApplication.getInstance();
		return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** 返回未过期的 GUID，没有或已过期时返回 ""。 */
	public static synchronized String readGuidCache() {
		// Storage is read only while nothing is cached, so after the first load a stored GUID is
		// served from memory. After clearGuidCache the next call reads storage again and finds the
		// keys gone.
		if (cachedGuid == null) {
			SharedPreferences sp = prefs();
			if (sp != null) {
				cachedGuid = sp.getString(KEY_GUID, null);
				cachedExpiry = sp.getLong(KEY_EXPIRY, 0L);
			}
		}
		// Expiry is exclusive. A GUID written at time T expires at T + 86,400,000: it is returned
		// up to one millisecond before that and gives "" from then on. A missing expiry key loads
		// as 0, so a stored GUID without an expiry counts as expired.
		if (cachedGuid == null || System.currentTimeMillis() >= cachedExpiry) {
			return "";
		}
		return cachedGuid;
	}

	/** 保存登录返回的 GUID，24 小时后过期。 */
	public static void writeGuidCache(String guid) {
		setGuidWithExpiry(guid, System.currentTimeMillis() + GUID_LIFETIME);
	}

	public static synchronized void setGuidWithExpiry(String guid, long expiry) {
		cachedGuid = guid;
		cachedExpiry = expiry;
		SharedPreferences sp = prefs();
		if (sp != null) {
			// commit() writes synchronously on the calling thread, so the stored copy is updated
			// before the lock is released and the method returns.
			sp.edit().putString(KEY_GUID, guid).putLong(KEY_EXPIRY, expiry).commit();
		}
	}

	/** 会话失效（服务器返回 400）时清除 GUID。 */
	public static synchronized void clearGuidCache() {
		cachedGuid = null;
		cachedExpiry = 0L;
		SharedPreferences sp = prefs();
		if (sp != null) {
			sp.edit().remove(KEY_GUID).remove(KEY_EXPIRY).commit();
		}
	}

	/** 当前会话 GUID（可能为 ""）。 */
	public static String guid() {
		// Unlike getGuid, this never starts a network request; it only reports what the cache
		// holds.
		return readGuidCache();
	}

	/** 返回有效的 GUID；没有时按设备号向认证服务申请一个。 */
	public static String getGuid() {
		String guid = readGuidCache();
		// While another call is fetching, this returns the cached "" instead of starting a second
		// request. When the request fails, the result is null, so callers of getGuid can receive
		// "", null or a GUID.
		if (TextUtils.isEmpty(guid) && !guidFetching) {
			guid = requestGuidByMobile(PatientApplication.getTelephonyDeviceId());
		}
		return guid;
	}

	/** 按设备号（IMEI）向认证服务申请 GUID，成功时缓存并返回，失败返回 null。 */
	public static String requestGuidByMobile(String imei) {
		// The flag is set before the request and reset in finally, so it drops even when the
		// network call throws. The request built here carries whatever readGuidCache returns in
		// its header, which is normally "" at this point.
		guidFetching = true;
		try {
			String response = NetworkClient.postSoapXml(UrlConfig.authWebServiceUrl,
					NAMESPACE + "GetGUIDByMobile", soap("GetGUIDByMobile", "IMEI", imei));
			if (response == null) {
				return null;
			}
			// A missing tag or an empty value leaves the cache untouched and returns null.
			String guid = tagValue(response, "GUID");
			if (TextUtils.isEmpty(guid)) {
				return null;
			}
			writeGuidCache(guid);
			return guid;
		} finally {
			guidFetching = false;
		}
	}

	/** 支付等表单用的随机码（SJM）。 */
	public static String buildGuidAuth() {
		// A random UUID with its four hyphens removed, which gives 32 hexadecimal characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** 签名用的 8 位随机数字串（VerifyCode）。 */
	public static String buildAuthString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			// Each of the 8 digits is drawn from 0–9 on its own, so leading zeros occur, as in
			// "04718263". The result is always exactly 8 characters.
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/** REST 请求携带的身份三元组：会员编号、手机号、设备号。 */
	public static AuthInfo buildAuthInfo(Context context) {
		AuthInfo triple = new AuthInfo();
		PatientApplication app = PatientApplication.getInstance();
		ConsultantLoginResult member = app == null ? null : app.getCurrentMember();
		// With no application, no logged-in member or a null field, code and name fall back to ""
		// rather than null.
		triple.code = member == null || member.memberId == null ? "" : member.memberId;
		triple.name = member == null || member.phone == null ? "" : member.phone;
		triple.remark = PatientApplication.getTelephonyDeviceId();
		return triple;
	}

	// ---------------------------------------------------------------- SOAP 信封

	/** 信封开头和带 GUID 的 SOAP 头，调用方接着写 soap:Body 并关闭信封。 */
	public static StringBuilder buildSoapEnvelope(String methodName) {
		StringBuilder sb = new StringBuilder();
		// The declaration says utf-8, so the finished string has to be sent encoded as UTF-8 to
		// match.
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		sb.append("<soap:Header><AuthHeader xmlns=\"").append(NAMESPACE).append("\">");
		// The GUID is read when the request is built, not when it is sent, so a request built
		// before login carries an empty GUID element.
		sb.append("<GUID>").append(escape(readGuidCache())).append("</GUID>");
		sb.append("<Method>").append(escape(methodName)).append("</Method>");
		sb.append("<ClientInfo>").append(escape(clientInfo())).append("</ClientInfo>");
		sb.append("</AuthHeader></soap:Header>");
		return sb;
	}

	private static String clientInfo() {
		PatientApplication app = PatientApplication.getInstance();
		return app == null ? "" : app.getClientInfo();
	}

	/** 整个请求：信封、头、以 op 为名的请求体元素（成对的元素名和值）。 */
	static String soap(String op, Object... namesAndValues) {
		StringBuilder sb = buildSoapEnvelope(op);
		// op is written unescaped as an element name, so it must be a valid XML name. The same
		// string also goes, escaped, into the header's Method element.
		sb.append("<soap:Body><").append(op).append(" xmlns=\"").append(NAMESPACE).append("\">");
		// Walks the varargs in pairs: index i is the name and i + 1 the value. A trailing name
		// without a value is ignored because the loop needs i + 1 < length. With no pairs, as in
		// soap("GetADList"), the body holds an empty operation element.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			element(sb, String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
		}
		sb.append("</").append(op).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static void element(StringBuilder sb, String name, Object value) {
		sb.append('<').append(name).append('>');
		// Names are not escaped, so they must be valid element names. A null value still produces
		// an open and close tag with nothing between, such as <Yybh></Yybh>; the element is never
		// omitted.
		if (value == null) {
			// 空元素
		} else if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				// Each item is wrapped in an element named after its own class. A List<String>
				// gives <String>a</String><String>b</String> inside the outer tag, and a null item
				// gives <Item></Item>.
				element(sb, item == null ? "Item" : item.getClass().getSimpleName(), item);
			}
		} else if (value instanceof java.util.Date) {
			// Formatted in the device's default time zone with 24-hour hours, so 2:05:09 pm
			// appears as 14:05:09 in the time part. A new formatter is created on every call.
			sb.append(escape(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
					.format((java.util.Date) value)));
		} else if (isSimple(value)) {
			sb.append(escape(text(value)));
		} else {
			// Any other object is written field by field: public instance fields first, including
			// inherited public ones, with static fields skipped. Each name is recorded lowercased
			// in written so that the getter pass does not write the same property twice. Element
			// order follows getFields and getMethods, whose order reflection does not fix.
			java.util.Set<String> written = new java.util.HashSet<String>();
			for (Field f : value.getClass().getFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				try {
					// Field names go through wireName, so field hyzh becomes <HYZH> and memberId
					// becomes <MemberId>. Nested objects recurse through element.
					element(sb, wireName(f.getName()), f.get(value));
					written.add(f.getName().toLowerCase(java.util.Locale.US));
				} catch (IllegalAccessException e) {
					// 公有字段，不会发生
				}
			}
			writeProperties(sb, value, written);
		}
		sb.append("</").append(name).append('>');
	}

	/**
	 * 档案实体（DABLInfo 等）的字段是私有的：用 getXXX() 取简单值、日期和列表，元素名为 XXX。
	 * 关联对象（greenDAO 的 getter 在未连接会话时会抛异常）不写。
	 */
	private static void writeProperties(StringBuilder sb, Object value, java.util.Set<String> written) {
		for (Method m : value.getClass().getMethods()) {
			String name = m.getName();
			// Only public, non-static getters with no arguments, named get plus at least one more
			// character, are used. getClass is excluded by the Object check.
			if (!name.startsWith("get") || name.length() <= 3 || m.getParameterTypes().length != 0
					|| Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
				continue;
			}
			Class<?> type = m.getReturnType();
			// Collections, arrays and other objects fail this test and are not written, so their
			// getters are never called. A primitive boolean only counts when its getter is named
			// get…, not is….
			boolean plain = type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
					|| type == Boolean.class || type.isEnum() || type == java.util.Date.class;
			if (!plain) {
				continue;
			}
			// The property name is the getter name minus "get", kept as is without wireName, so
			// getJzbh gives <Jzbh>.
			String property = name.substring(3);
			// The name is compared lowercased with the field names already written, so a public
			// field yybh plus a getter getYYBH produce only the field's <YYBH>. add returns false
			// for a name already present.
			if (!written.add(property.toLowerCase(java.util.Locale.US))) {
				continue;
			}
			try {
				// invoke runs before element appends anything, so a getter that throws leaves no
				// half-written tag. Its name stays in written, however.
				element(sb, property, m.invoke(value));
			} catch (Exception e) {
				// 取不到的属性不写。
			}
		}
	}

	private static boolean isSimple(Object value) {
		// Character and enum values count as simple; text() then turns enums into their wire
		// value.
		return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Enum;
	}

	/** 枚举有 value() 时取其值，否则取名字。 */
	static String text(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Enum) {
			try {
				// getMethod finds only a public value() method. A constant whose value() returns 2
				// is written as "2"; without such a method, the constant's name is written.
				Method m = value.getClass().getMethod("value");
				return String.valueOf(m.invoke(value));
			} catch (Exception e) {
				return ((Enum<?>) value).name();
			}
		}
		return String.valueOf(value);
	}

	/** 字段名到元素名：全小写的拼音缩写写成大写，其余首字母大写。 */
	static String wireName(String field) {
		// Names made only of lowercase letters, digits and underscores, with fewer than two vowels
		// (a, e, i, o, u; y does not count), are upper-cased whole, so hyzh gives HYZH and yybh
		// gives YYBH. name has two vowels and becomes Name; memberId fails the first pattern and
		// becomes MemberId.
		if (field.matches("[a-z0-9_]+") && !field.matches(".*[aeiou].*[aeiou].*")) {
			return field.toUpperCase();
		}
		return Character.toUpperCase(field.charAt(0)) + field.substring(1);
	}

	public static String escape(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Replaces the five XML predefined entities, so a<b&"c" becomes
			// a&lt;b&amp;&quot;c&quot;. Every other character is copied unchanged.
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	static String tagValue(String xml, String tag) {
		// Only a plain opening tag matches, so a tag carrying attributes or a namespace prefix is
		// not found and gives "". Only the first occurrence counts.
		int start = xml.indexOf("<" + tag + ">");
		if (start < 0) {
			return "";
		}
		// Skips the "<", the tag and the ">": for GUID that is 4 + 2 = 6 characters, leaving start
		// on the first character of the value.
		start += tag.length() + 2;
		int end = xml.indexOf("</" + tag + ">", start);
		// The text is returned raw, so entities such as &amp; are not decoded. A missing closing
		// tag gives "".
		return end < 0 ? "" : xml.substring(start, end);
	}

	// ---------------------------------------------------------------- REST 地址和表单

	/** 地址加查询参数（成对的参数名和值，值为 null 的略去），值按 UTF-8 编码。 */
	static String url(String base, Object... namesAndValues) {
		// A null base is treated as empty. If the base already contains ?, the first new pair is
		// joined with & instead.
		StringBuilder sb = new StringBuilder(base == null ? "" : base);
		char sep = sb.indexOf("?") < 0 ? '?' : '&';
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			// A null value drops the whole pair, but "" is kept. url("/list", "YYBH", "01", "GJZ",
			// null, "PageSize", 10) gives /list?YYBH=01&PageSize=10, whereas a GJZ of "" would add
			// &GJZ=.
			if (namesAndValues[i + 1] == null) {
				continue;
			}
			// Names are appended unencoded. Values go through text(), so numbers, booleans and
			// enums are converted first and then URL-encoded; a space, for example, becomes +.
			sb.append(sep).append(namesAndValues[i]).append('=').append(encode(text(namesAndValues[i + 1])));
			sep = '&';
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	static List<NameValuePair> form(Object... namesAndValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			// Unlike url(), a null value is kept and sent as "" because text(null) returns "".
			// Pair order is preserved.
			params.add(new BasicNameValuePair(String.valueOf(namesAndValues[i]), text(namesAndValues[i + 1])));
		}
		return params;
	}

	/** 带签名的表单：VerifyCode 为随机串，EncryptPwd = md5(key + md5(VerifyCode))。 */
	private static List<NameValuePair> signedForm(String key, Object... namesAndValues) {
		List<NameValuePair> params = form(namesAndValues);
		// VerifyCode and EncryptPwd are appended after the caller's pairs. With key H1 and random
		// 04718263, the form carries VerifyCode=04718263 and EncryptPwd = md5("H1" +
		// md5("04718263")). The key itself is sent only when it is also listed among the pairs.
		String random = buildAuthString();
		params.add(new BasicNameValuePair("VerifyCode", random));
		params.add(new BasicNameValuePair("EncryptPwd", HashUtil.md5(key + HashUtil.md5(random))));
		return params;
	}

	public static HttpPost buildHttpPost(String url, List<NameValuePair> params) {
		HttpPost post = new HttpPost(url);
		// The log header is added before the body. UrlEncodedFormEntity sends the params as
		// application/x-www-form-urlencoded in UTF-8.
		NetworkClient.addOperationLogHeader(post);
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 总是支持的。
			throw new IllegalStateException(e);
		}
		return post;
	}

	/** 体检百科分页列表：医院编号、关键字、分类编号、页大小、页码。 */
	public static String buildPagedUrl(String url, String yybh, String gjz, String flbh, int pageSize, int pageIndex) {
		// The int page size and index are boxed and never null, so they are always written; null
		// string filters are dropped.
		return url(url, "YYBH", yybh, "GJZ", gjz, "FLBH", flbh, "PageSize", pageSize, "PageIndex", pageIndex);
	}

	public static String buildSickListRequest(String url, String yybh, String gjz, String flbh, int pageSize, int pageIndex) {
		// Gives exactly the same address as buildPagedUrl for the same arguments;
		// buildCategoryListRequest likewise equals buildYYBHQueryUrl.
		return buildPagedUrl(url, yybh, gjz, flbh, pageSize, pageIndex);
	}

	public static String buildYYBHQueryUrl(String url, String yybh) {
		return url(url, "YYBH", yybh);
	}

	public static String buildCategoryListRequest(String url, String yybh) {
		return buildYYBHQueryUrl(url, yybh);
	}

	/** 某时间之后变动的条目。 */
	public static String buildXGSJUrl(String url, String yybh, String xgsj) throws UnsupportedEncodingException {
		// url() handles the encoding exception itself, so nothing here actually throws it, but
		// callers still have to handle the declared exception.
		return url(url, "YYBH", yybh, "XGSJ", xgsj);
	}

	/** 详情页地址：医院编号、关键字、分类、编号，按给定编码。 */
	public static String buildYYBHGJZUrl(String url, String yybh, String gjz, String flbh, String id, String encoding)
			throws UnsupportedEncodingException {
		// Unlike url(), YYBH is always written, as YYBH= when null, and values use the caller's
		// encoding. An unknown encoding name throws UnsupportedEncodingException, and url must not
		// be null.
		StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
		sb.append("YYBH=").append(URLEncoder.encode(yybh == null ? "" : yybh, encoding));
		if (gjz != null) sb.append("&GJZ=").append(URLEncoder.encode(gjz, encoding));
		if (flbh != null) sb.append("&FLBH=").append(URLEncoder.encode(flbh, encoding));
		if (id != null) sb.append("&ID=").append(URLEncoder.encode(id, encoding));
		return sb.toString();
	}

	public static String buildJKZCUrl(String url, String ywbs) {
		return url(url, "YWBS", ywbs);
	}

	public static String buildLastResultUrl(String url, String hybh, String sbbh) {
		return url(url, "HYBH", hybh, "SBBH", sbbh);
	}

	public static String buildNewsCategoryUrl(String code, String name, String remark) {
		return url(UrlConfig.newsCategoryUrl, "Code", code, "Name", name, "Remark", remark);
	}

	public static String buildNewsListUrl(String code, String name, String remark, String categoryId,
			String keyword, String pageSize, String pageIndex, String order) {
		// PageIndex is placed before PageSize, the reverse of the argument order. Both are strings
		// here, so a null drops them from the address.
		return url(UrlConfig.newsListUrl, "Code", code, "Name", name, "Remark", remark, "LB", categoryId,
				"GJZ", keyword, "PageIndex", pageIndex, "PageSize", pageSize, "Order", order);
	}

	public static String buildNewsDetailUrl(String code, String name, String remark, String newsId, String type) {
		return url(UrlConfig.newsViewUrl, "Code", code, "Name", name, "Remark", remark, "ID", newsId, "Type", type);
	}

	public static String buildNewsSearchUrl(String code, String name, String remark, String keyword, String pageIndex) {
		return url(UrlConfig.newsZxdzUrl, "Code", code, "Name", name, "Remark", remark, "GJZ", keyword,
				"PageIndex", pageIndex);
	}

	public static String buildKeywordPagedUrl(String code, String name, String remark, int pageIndex, int pageSize) {
		return url(UrlConfig.inforCollectListUrl, "Code", code, "Name", name, "Remark", remark,
				"PageIndex", pageIndex, "PageSize", pageSize);
	}

	public static String buildBaikeCollectUrl(String code, String name, String remark, String ywbs,
			BaikeCollectInfoLB lb, BaikeIsCollectStutas status) {
		// Both enums are written through text(): as their value() result when they have a public
		// one, otherwise as their constant names.
		return url(UrlConfig.inforCollectUrl, "Code", code, "Name", name, "Remark", remark, "YWBS", ywbs,
				"LB", lb, "Status", status);
	}

	private static List<NameValuePair> newsForm(Context context, String newsId) {
		StringTriple auth = buildAuthInfo(context);
		// form() turns any null into "", so all four pairs are always sent, even for a device id
		// of null.
		return form("Code", auth.code, "Name", auth.name, "Remark", auth.remark, "ID", newsId);
	}

	/** 收藏资讯。 */
	public static List<NameValuePair> buildFirstNewsFormParams(Context context, String newsId) {
		// The three news builders below return equal lists for equal input.
		return newsForm(context, newsId);
	}

	/** 点赞资讯。 */
	public static List<NameValuePair> buildSecondNewsFormParams(Context context, String newsId) {
		return newsForm(context, newsId);
	}

	/** 分享资讯。 */
	public static List<NameValuePair> buildThirdNewsFormParams(Context context, String newsId) {
		return newsForm(context, newsId);
	}

	public static String buildRequestTextUrl(String url, String key) {
		return url(url, "Key", key);
	}

	public static String buildRequestTextExtraUrl(String url, String key, String extra) {
		return url(url, "Key", key, "Extra", extra);
	}

	public static String buildWikiDetailUrl(String yybh, String name, String orderId, String type, String account,
			String encrypted, String auth, String reportType, String clientInfo) {
		// Null arguments drop their pairs, so the address carries only the values actually given.
		return url(UrlConfig.pzjdUrl, "YYBH", yybh, "XMMC", name, "DDBH", orderId, "Type", type, "HYZH", account,
				"ParamList", encrypted, "Auth", auth, "BGLX", reportType, "ClientInfo", clientInfo);
	}

	public static List<NameValuePair> buildWsResultParams(String hybh, String tjph, String yybh) {
		// Each signed builder uses one of its own values as the hash key: hybh here, then code,
		// hybh and testCode in the next three.
		return signedForm(hybh, "HYBH", hybh, "TJPH", tjph, "YYBH", yybh);
	}

	public static List<NameValuePair> buildWsResultAltParams(String code, String name, String yybh) {
		return signedForm(code, "Code", code, "Name", name, "YYBH", yybh);
	}

	public static List<NameValuePair> buildQueryCodeParams(String json, String yybh, String hybh) {
		return signedForm(hybh, "ParamList", json, "YYBH", yybh, "HYBH", hybh);
	}

	/** 下载报告（支付服务号、来源、检测编号、回调地址）。 */
	public static List<NameValuePair> buildLoginParams(String payServiceId, String sourceCode, String testCode,
			String callback) {
		return signedForm(testCode, "PayServiceID", payServiceId, "SourceCode", sourceCode, "TestCode", testCode,
				"Callback", callback);
	}

	// 企业接口（CompanyApi.aspx）
	public static String buildGetCompanyListUrl() {
		// Action selects the operation on the single company endpoint: List, Info, Add, Switch or
		// Relieve.
		return url(UrlConfig.companyApiUrl, "Action", "List");
	}

	public static String buildGetCompanyInforUrl(String hybh) {
		return url(UrlConfig.companyApiUrl, "Action", "Info", "HYBH", hybh);
	}

	public static String buildAddCompanyUrl(String hybh, String bandCode) {
		return url(UrlConfig.companyApiUrl, "Action", "Add", "HYBH", hybh, "Code", bandCode);
	}

	public static String buildUserSwitchCompanyUrl(String hybh, int id) {
		// The int id is always written, so id 7 with a null hybh appends ?Action=Switch&ID=7 to
		// the base.
		return url(UrlConfig.companyApiUrl, "Action", "Switch", "HYBH", hybh, "ID", id);
	}

	public static String buildRelieveCompanyUrl(String hybh, int id) {
		return url(UrlConfig.companyApiUrl, "Action", "Relieve", "HYBH", hybh, "ID", id);
	}

	// 本地缓存键用的地址（ServerUrls）
	public static String buildUserParamUrl(String code, String name, String remark) {
		return url(UrlConfig.apiBaseUrl + "/api/User", "Code", code, "Name", name, "Remark", remark);
	}

	public static String buildUrlWithCategory(String code, String name, String remark, String lb, String gjz,
			String w, String h, String bl) {
		return url(UrlConfig.apiBaseUrl + "/api/PicList", "Code", code, "Name", name, "Remark", remark, "LB", lb,
				"GJZ", gjz, "W", w, "H", h, "BL", bl);
	}

	public static String buildNewsUrl(String code, String name, String remark, String lb, String gjz) {
		return url(UrlConfig.newsListUrl, "Code", code, "Name", name, "Remark", remark, "LB", lb, "GJZ", gjz);
	}

	public static String buildReportUrl(String yhid, String kl, String tjph, String a, String b, String c, String d,
			String e, String f) {
		// Query, Detail and Template are appended directly to reportApiUrl without a separator.
		// The six generic arguments a to f are sent as P4 to P9 in that order.
		return url(UrlConfig.reportApiUrl + "Query", "YHID", yhid, "KL", kl, "TJPH", tjph, "P4", a, "P5", b, "P6", c,
				"P7", d, "P8", e, "P9", f);
	}

	public static String buildImageReportUrl(String hybh) {
		return url(UrlConfig.reportImageGetUrl, "HYBH", hybh);
	}

	public static String buildReportDetailUrl(String yybh) {
		return url(UrlConfig.reportApiUrl + "Detail", "YYBH", yybh);
	}

	public static String buildReportRecdTemplateUrl(String yybh) {
		return url(UrlConfig.reportApiUrl + "Template", "YYBH", yybh);
	}

	// ---------------------------------------------------------------- 推送（pushmsg.asmx）

	/** 各医院推送主题的最新消息：会员编号、所关注医院的编号（逗号分隔，空为全部）。 */
	public static String buildGetThemeUrl(String memberId, String hospitalCodes) {
		// Returns a whole SOAP envelope for GetTheme, not an address; the same holds for the next
		// four builders.
		return soap("GetTheme", "MemberId", memberId, "HospitalCodes", hospitalCodes);
	}

	public static String buildTSJBXXInforUrl(String msgTypeId, String tlxmh, String pageIndex, String pageSize,
			int sortBy, int sortType) {
		// sortBy and sortType are ints written with String.valueOf, so 1 becomes
		// <SortBy>1</SortBy>. Null strings give empty elements, not missing ones.
		return soap("Get_TS_JBXX_Infor", "MsgTypeId", msgTypeId, "TLXMH", tlxmh, "PageIndex", pageIndex,
				"PageSize", pageSize, "SortBy", sortBy, "SortType", sortType);
	}

	public static String buildTSBHJBXXUrl(String tsbh) {
		return soap("TS_Infor_Count", "TSBH", tsbh);
	}

	public static String buildHospitalByKeyWordUrl(String keyword) {
		return soap("GetHospitalListByKeyWord", "KeyWord", keyword);
	}

	/** 核对验证码：验证码类型、用户名、GetVerifyCode 返回的验证码会话、用户输入的验证码。 */
	public static String buildCheckVerCodeUrl(String type, String userName, String token, String code) {
		return soap("CheckVerCode", "Type", type, "UserName", userName, "Token", token, "Code", code);
	}

	// ---------------------------------------------------------------- 各 SOAP 接口的请求体

	public static String buildAtDoctorSoap(String guid, String doctorId, String atOrAttent) {
	    // The body's Guid is the argument passed here. The header separately carries the cached
	    // GUID from readGuidCache, and the two need not be the same.
	    return soap("AtDoctor", "Guid", guid, "DoctorId", doctorId, "AtOrAttent", atOrAttent);
	}

	public static String buildCommitUserFeedbackSoap(String userId, String content, String callback) {
	    return soap("CommitUserFeedback", "UserId", userId, "Content", content, "Callback", callback);
	}

	public static String buildConsultantFindPwdSoap(String mobile, String password) {
	    return soap("ConsultantFindPwd", "Mobile", mobile, "Password", password);
	}

	public static String buildConsultantLoginByDTMMSoap(Accounts account) {
	    // The Accounts object is written through element's reflection inside <Account>: its public
	    // fields first, then its plain getters.
	    return soap("ConsultantLoginByDTMM", "Account", account);
	}

	public static String buildConsultantLoginSoap(Accounts account) {
	    return soap("ConsultantLogin", "Account", account);
	}

	public static String buildConsultantRegSoap(String mobile, String password, String captcha) {
	    return soap("ConsultantReg", "Mobile", mobile, "Password", password, "Captcha", captcha);
	}

	/** 注册：打码的手机号、手机号、密码、短信验证码、GetVerifyCode 返回的验证码会话（各页面按这个顺序传）。 */
	public static String buildConsultantRegV2Soap(String maskedPhone, String phone, String password, String code, String token) {
	    return soap("ConsultantRegV2", "MaskedPhone", maskedPhone, "Phone", phone, "Password", password, "Code", code, "Token", token);
	}

	public static String buildConsultantRegV3Soap(String maskedPhone, String phone, String password, String code, String token) {
	    return soap("ConsultantRegV3", "MaskedPhone", maskedPhone, "Phone", phone, "Password", password, "Code", code, "Token", token);
	}

	public static String buildDeleteCFXXSoap(String json, String param) {
	    return soap("DeleteCFXX", "Json", json, "Param", param);
	}

	public static String buildDeleteDZBLSoap(String xmh, String templatePrefix) {
	    return soap("DeleteDZBL", "Xmh", xmh, "TemplatePrefix", templatePrefix);
	}

	public static String buildDeleteRepSoap(String hybh, String yybh, String bgbh) {
	    return soap("DeleteRep", "Hybh", hybh, "Yybh", yybh, "Bgbh", bgbh);
	}

	public static String buildDeleteReportSoap(String hybh, String yybh, String bgbh, String dabh) {
	    return soap("DeleteReport", "Hybh", hybh, "Yybh", yybh, "Bgbh", bgbh, "Dabh", dabh);
	}

	/** 评价医生：医生编号、分数、所选评价项、咨询编号、会员编号、评价内容。 */
	public static String buildEvaluationOfDoctorSoap(String doctorId, String score, String tags, String consultId, String memberId, String comment) {
	    return soap("EvaluationOfDoctor", "DoctorId", doctorId, "Score", score, "Tags", tags, "ConsultId", consultId, "MemberId", memberId, "Comment", comment);
	}

	public static String buildGetADListSoap() {
	    // With no pairs, the body is an empty <GetADList> element carrying only the namespace.
	    return soap("GetADList");
	}

	public static String buildGetAccountRecordSoap(String guid, String pageSize, String pageIndex, String sortField, String sortOrder, String keyword) {
	    return soap("GetAccountRecord", "Guid", guid, "PageSize", pageSize, "PageIndex", pageIndex, "SortField", sortField, "SortOrder", sortOrder, "Keyword", keyword);
	}

	public static String buildGetBaseInfoExSoap(String orderId) {
	    return soap("GetBaseInfoEx", "OrderId", orderId);
	}

	public static String buildGetCFDetailSoap(String verifyId, String yybh, String cfxxbh, String encryptStr, String authString) {
	    return soap("GetCFDetail", "VerifyId", verifyId, "Yybh", yybh, "Cfxxbh", cfxxbh, "EncryptStr", encryptStr, "AuthString", authString);
	}

	public static String buildGetCFListByCXZHSoap(String json, String orderId, String name, String md5Key) {
	    return soap("GetCFListByCXZH", "Json", json, "OrderId", orderId, "Name", name, "Md5Key", md5Key);
	}

	public static String buildGetCFListBySJHMSoap(String json, String sjhm, String hospitalBh) {
	    return soap("GetCFListBySJHM", "Json", json, "Sjhm", sjhm, "HospitalBh", hospitalBh);
	}

	public static String buildGetCFXXListByJZBHSoap(String json, String orderId, String jzbh) {
	    return soap("GetCFXXListByJZBH", "Json", json, "OrderId", orderId, "Jzbh", jzbh);
	}

	public static String buildGetCXGJZListSoap() {
	    return soap("GetCXGJZList");
	}

	public static String buildGetCXLBListSoap() {
	    return soap("GetCXLBList");
	}

	public static String buildGetCityInfoSoap(String hospitalId) {
	    return soap("GetCityInfo", "HospitalId", hospitalId);
	}

	/** 医生详情：医生编号、会员编号（看是否已关注）。 */
	public static String buildGetDoctorDetailInfoSoap(String doctorId, String memberId) {
	    return soap("GetDoctorDetailInfo", "DoctorId", doctorId, "MemberId", memberId);
	}

	public static String buildGetDoctorInfoV3Soap(String hospitalId, String pageIndex, String pageSize, String orderBy, String imAvailable, String doctorId, String mobile, String injoin, String openId, String iosVersion, String buildVersion, String osType, String appVersion, String machineName, String systemVersion, String deviceInfo, String departmentId, String hospitalName, String expertType, String topicId) {
	    // All twenty arguments are written in the order listed, each as its own element; null ones
	    // give empty elements.
	    return soap("GetDoctorInfo_V3", "HospitalId", hospitalId, "PageIndex", pageIndex, "PageSize", pageSize, "OrderBy", orderBy, "ImAvailable", imAvailable, "DoctorId", doctorId, "Mobile", mobile, "Injoin", injoin, "OpenId", openId, "IosVersion", iosVersion, "BuildVersion", buildVersion, "OsType", osType, "AppVersion", appVersion, "MachineName", machineName, "SystemVersion", systemVersion, "DeviceInfo", deviceInfo, "DepartmentId", departmentId, "HospitalName", hospitalName, "ExpertType", expertType, "TopicId", topicId);
	}

	/** 按医院和科室查医生：医院编号、科室名、第三项、第四项、页码（空时由 GetDoctorListRequest 填入）、页大小、排序。 */
	public static String buildGetDoctorListByKKOLSoap(String hospitalId, String deptName, String param3, String param4, String pageIndex, String pageSize, String sortBy) {
	    return soap("GetDoctorListByKKOL", "HospitalId", hospitalId, "DeptName", deptName, "Param3", param3, "Param4", param4, "PageIndex", pageIndex, "PageSize", pageSize, "SortBy", sortBy);
	}

	public static String buildGetDoctorListByParamSoap(String url, String start, String limit) {
	    return soap("GetDoctorListByParam", "Url", url, "Start", start, "Limit", limit);
	}

	public static String buildGetDoctorListFromTJBSoap(String hospitalId, String pageIndex) {
	    return soap("GetDoctorListFromTJB", "HospitalId", hospitalId, "PageIndex", pageIndex);
	}

	public static String buildGetDoctorWorkTimeSoap(String doctorId) {
	    return soap("GetDoctorWorkTime", "DoctorId", doctorId);
	}

	/** 按医院查医生：医院编号（逗号分隔）、会员号、第三项、页码（空时由 GetDoctorListRequest 填入）、页大小、排序。 */
	public static String buildGetDotoceListSoap(String hospitalCodes, String memberNo, String param2, String pageIndex, String pageSize, String sortBy) {
	    return soap("GetDotoceList", "HospitalCodes", hospitalCodes, "MemberNo", memberNo, "Param2", param2, "PageIndex", pageIndex, "PageSize", pageSize, "SortBy", sortBy);
	}

	public static String buildGetFLDetailListSoap(int sid) {
	    // The int sid is boxed and written as its decimal text.
	    return soap("GetFLDetailList", "Sid", sid);
	}

	public static String buildGetFLListByGJZSoap(String keyword) {
	    return soap("GetFLListByGJZ", "Keyword", keyword);
	}

	public static String buildGetFLListSoap(String wxlbId) {
	    return soap("GetFLList", "WxlbId", wxlbId);
	}

	public static String buildGetHospitalInfoSoap(String hospitalId, String pageIndex, String pageSize) {
	    return soap("GetHospitalInfo", "HospitalId", hospitalId, "PageIndex", pageIndex, "PageSize", pageSize);
	}

	public static String buildGetHospitalListBySJHMSoap(String keyword) {
	    return soap("GetHospitalListBySJHM", "Keyword", keyword);
	}

	public static String buildGetHospitalListSoap(String guid) {
	    return soap("GetHospitalList", "Guid", guid);
	}

	public static String buildGetHospitalSettingSoap(String guid) {
	    return soap("GetHospitalSetting", "Guid", guid);
	}

	public static String buildGetImageReportResultsSoap(String yhbh, String jcjgbh, String cjc, PZJDType diagnosisType) {
	    // diagnosisType is written as its public value() result if PZJDType declares one,
	    // otherwise as its constant name; null gives an empty element.
	    return soap("GetImageReportResults", "Yhbh", yhbh, "Jcjgbh", jcjgbh, "Cjc", cjc, "DiagnosisType", diagnosisType);
	}

	public static String buildGetJBBKListSoap(String param) {
	    return soap("GetJBBKList", "Param", param);
	}

	public static String buildGetJBJGListSoap(String jbxx) {
	    return soap("GetJBJGList", "Jbxx", jbxx);
	}

	public static String buildGetJBXXModelSoap(String jbbk) {
	    return soap("GetJBXXModel", "Jbbk", jbbk);
	}

	public static String buildGetJYBKListSoap(String yybh) {
	    return soap("GetJYBKList", "Yybh", yybh);
	}

	public static String buildGetJYJBXXModelSoap(String jykpmxId) {
	    return soap("GetJYJBXXModel", "JykpmxId", jykpmxId);
	}

	public static String buildGetJYKPMXListSoap(String jybkId) {
	    return soap("GetJYKPMXList", "JybkId", jybkId);
	}

	public static String buildGetKSJBFLSoap() {
	    return soap("GetKSJBFL");
	}

	public static String buildGetMemberListSoap(String orderId) {
	    return soap("GetMemberList", "OrderId", orderId);
	}

	public static String buildGetMemberRegCodeSoap(String orderId) {
	    return soap("GetMemberRegCode", "OrderId", orderId);
	}

	public static String buildGetMyAccountSoap(String guid) {
	    return soap("GetMyAccount", "Guid", guid);
	}

	public static String buildGetPicListSoap(String hospitalId, String id, String option, String pageIndex, String pageSize) {
	    return soap("GetPicList", "HospitalId", hospitalId, "Id", id, "Option", option, "PageIndex", pageIndex, "PageSize", pageSize);
	}

	public static String buildGetReportDetialSoap(String hybh, String jcjgbh) {
	    return soap("GetReportDetial", "Hybh", hybh, "Jcjgbh", jcjgbh);
	}

	public static String buildGetReportImageDetialSoap(ReportImageDetialParm param) {
	    // The whole parameter object is nested inside <Param>, with one child element per public
	    // field or plain getter.
	    return soap("GetReportImageDetial", "Param", param);
	}

	public static String buildGetReportListSoap(String patientId, String orderId, String status, ReportType reportType) {
	    return soap("GetReportList", "PatientId", patientId, "OrderId", orderId, "Status", status, "ReportType", reportType);
	}

	public static String buildGetReportRecdTemplateSoap(String hybh, String ryid) {
	    return soap("GetReportRecdTemplete", "Hybh", hybh, "Ryid", ryid);
	}

	public static String buildGetSCSWXXListSoap(String guid) {
	    return soap("GetSCSWXXList", "Guid", guid);
	}

	public static String buildGetSCXXDetailSoap(String guid) {
	    return soap("GetSCXXDetail", "Guid", guid);
	}

	public static String buildGetSPXXDetailSoap(String spid) {
	    return soap("GetSPXXDetail", "Spid", spid);
	}

	public static String buildGetSWXXListByGJZSoap(String keyword) {
	    return soap("GetSWXXListByGJZ", "Keyword", keyword);
	}

	public static String buildGetSWXXListSoap(String swflId) {
	    return soap("GetSWXXList", "SwflId", swflId);
	}

	public static String buildGetSYJLListSoap(String hospitalId, String patientId) {
	    return soap("GetSYJLList", "HospitalId", hospitalId, "PatientId", patientId);
	}

	public static String buildGetUserfeedbackSoap(String userId, String pageIndex, String pageSize, String status, String startDate, String endDate) {
	    return soap("GetUserfeedback", "UserId", userId, "PageIndex", pageIndex, "PageSize", pageSize, "Status", status, "StartDate", startDate, "EndDate", endDate);
	}

	/** 发短信验证码：类型（"1" 注册、"2" 已注册手机）、姓名、手机号、会员编号（各页面按这个顺序传）。 */
	public static String buildGetVerifyCodeSoap(String type, String name, String mobile, String memberId) {
	    return soap("GetVerifyCode", "Type", type, "Name", name, "Mobile", mobile, "MemberId", memberId);
	}

	public static String buildGetYDFLListSoap() {
	    return soap("GetYDFLList");
	}

	public static String buildGetYDInfoListSoap(String key) {
	    return soap("GetYDInfoList", "Key", key);
	}

	public static String buildGetYDJGListSoap(String key) {
	    return soap("GetYDJGList", "Key", key);
	}

	public static String buildGetYDXXModelSoap(String key) {
	    return soap("GetYDXXModel", "Key", key);
	}

	public static String buildGetYPBKListSoap(String param) {
	    return soap("GetYPBKList", "Param", param);
	}

	public static String buildGetYPJGListSoap(String ypxx) {
	    return soap("GetYPJGList", "Ypxx", ypxx);
	}

	public static String buildGetYPXXListByYPMCSoap(String ypmc) {
	    return soap("GetYPXXListByYPMC", "Ypmc", ypmc);
	}

	public static String buildGetYPXXListSoap(String ypbk) {
	    return soap("GetYPXXList", "Ypbk", ypbk);
	}

	public static String buildGetYPXXModelSoap(String ypxx) {
	    return soap("GetYPXXModel", "Ypxx", ypxx);
	}

	public static String buildGetZZBKListSoap(String param) {
	    return soap("GetZZBKList", "Param", param);
	}

	public static String buildGetZZXXModelSoap(String param) {
	    return soap("GetZZXXModel", "Param", param);
	}

	public static String buildIsRegisterByMobileSoap(String mobile) {
	    return soap("IsRegisterByMobile", "Mobile", mobile);
	}

	/** 请医生回电：会员编号、会员手机号、医生编号、咨询编号。 */
	public static String buildMemberConsulteSoap(String memberId, String phone, String doctorId, String consultId) {
	    return soap("MemberConsulte", "MemberId", memberId, "Phone", phone, "DoctorId", doctorId, "ConsultId", consultId);
	}

	public static String buildMemberUseRegCodeSoap(String regCode, String orderId) {
	    return soap("MemberUseRegCode", "RegCode", regCode, "OrderId", orderId);
	}

	public static String buildMyAtDoctorSoap(String guid, String pageIndex, String pageSize, String keyword) {
	    return soap("MyAtDoctor", "Guid", guid, "PageIndex", pageIndex, "PageSize", pageSize, "Keyword", keyword);
	}

	public static String buildMyConsultantSoap(String guid, String state, String pageIndex, String pageSize, String keyword) {
	    return soap("MyConsultant", "Guid", guid, "State", state, "PageIndex", pageIndex, "PageSize", pageSize, "Keyword", keyword);
	}

	public static String buildMyConsultedDoctorSoap(String guid, String pageIndex, String pageSize, String keyword) {
	    return soap("MyConsultedDoctor", "Guid", guid, "PageIndex", pageIndex, "PageSize", pageSize, "Keyword", keyword);
	}

	public static String buildOperateImageReportSoap(OperateReportImageParam param) {
	    return soap("OperateImageReport", "Param", param);
	}

	public static String buildOperateMemberSoap(OperateMemberParam param) {
	    return soap("OperateMember", "Param", param);
	}

	public static String buildOperateReportSoap(OperateReportParam param) {
	    return soap("OperateReport", "Param", param);
	}

	/** 收藏或取消收藏食物：分类代号、食物编号、会员编号、当前是否已收藏（服务器把它翻转）。 */
	public static String buildOperateSWSCSoap(int categoryCode, String foodId, String memberId, boolean collected) {
	    // collected is written as true or false, and categoryCode as the int's decimal text.
	    return soap("OperateSWSC", "CategoryCode", categoryCode, "FoodId", foodId, "MemberId", memberId, "Collected", collected);
	}

	public static String buildOperateSYJLSoap(int syxxId, String hospitalId, String recordId, int verification, String shareCode) {
	    // syxxId and verification are ints and so are always written. The string arguments may be
	    // null, which gives empty elements.
	    return soap("OperateSYJL", "SyxxId", syxxId, "HospitalId", hospitalId, "RecordId", recordId, "Verification", verification, "ShareCode", shareCode);
	}

	public static String buildQueryBLListSoap(String idCard, String hospitalBh, String param3, String param4) {
	    return soap("QueryBLList", "IdCard", idCard, "HospitalBh", hospitalBh, "Param3", param3, "Param4", param4);
	}

	public static String buildQueryDZBLByMobileSoap(String mobile, String name, String hospitalBh) {
	    return soap("QueryDZBLByMobile", "Mobile", mobile, "Name", name, "HospitalBh", hospitalBh);
	}

	public static String buildQueryDZBLByPWDSoap(String mobile, String orderId, String hybh, String md5Key) {
	    return soap("QueryDZBLByPWD", "Mobile", mobile, "OrderId", orderId, "Hybh", hybh, "Md5Key", md5Key);
	}

	public static String buildQueryDZBLItemsSoap(String hybh, String dzblbh, String yybh, String encryptStr, String authString) {
	    // encryptStr and authString are passed through as text; nothing in this class computes
	    // them.
	    return soap("QueryDZBLItems", "Hybh", hybh, "Dzblbh", dzblbh, "Yybh", yybh, "EncryptStr", encryptStr, "AuthString", authString);
	}

	public static String buildQueryDZBLListSoap(String hybh) {
	    return soap("QueryDZBLList", "Hybh", hybh);
	}

	public static String buildQueryJYDByHYBHSoap(String hybh) {
	    return soap("QueryJYDByHYBH", "Hybh", hybh);
	}

	public static String buildQueryJYDByMobileSoap(String hybh, String name, String mobile, String guid) {
	    return soap("QueryJYDByMobile", "Hybh", hybh, "Name", name, "Mobile", mobile, "Guid", guid);
	}

	public static String buildQueryJYDByPWDSoap(String hybh, String name, String userId, String param4) {
	    return soap("QueryJYDByPWD", "Hybh", hybh, "Name", name, "UserId", userId, "Param4", param4);
	}

	public static String buildQueryJYDDetailSoap(String fileBh, String hybh, String hospitalBh, String param4, String code) {
	    return soap("QueryJYDDetail", "FileBh", fileBh, "Hybh", hybh, "HospitalBh", hospitalBh, "Param4", param4, "Code", code);
	}

	public static String buildQueryRepByMobileSoap(String publishId, String mobile, String testDate, String month) {
	    return soap("QueryRepByMobile", "PublishId", publishId, "Mobile", mobile, "TestDate", testDate, "Month", month);
	}

	/** 按查询密码找医院发布的报告：医院（发布方）编号、账号（手机号或会员编号）、查询密码、报告编号（空为全部）。 */
	public static String buildQueryRepByPWDSoap(String publishId, String account, String password, String reportId) {
	    return soap("QueryRepByPWD", "PublishId", publishId, "Account", account, "Password", password, "ReportId", reportId);
	}

	public static String buildQueryRepListSoap(String orderId) {
	    return soap("QueryRepList", "OrderId", orderId);
	}

	public static String buildReportAnalysisSoap(ReportAnalysisEntryEntity entity) {
	    // The entity is serialized by reflection under <Entity>, so adding a public field or a
	    // plain getter to ReportAnalysisEntryEntity adds an element to the request.
	    return soap("ReportAnalysis", "Entity", entity);
	}

	/** 重设密码：手机号、新密码、短信验证码、GetVerifyCode 返回的验证码会话（各页面按这个顺序传）。 */
	public static String buildResetPasswordSoap(String mobile, String newPassword, String code, String token) {
	    return soap("ResetPassword", "Mobile", mobile, "NewPassword", newPassword, "Code", code, "Token", token);
	}

	public static String buildSCJYDSoap(String hybh, String fileBh, String hospitalBh) {
	    return soap("SCJYD", "Hybh", hybh, "FileBh", fileBh, "HospitalBh", hospitalBh);
	}

	public static String buildSetImageReportResultsSoap(String yhbh, String jcjgbh, String cjc, String isDiagnosis) {
	    return soap("SetImageReportResults", "Yhbh", yhbh, "Jcjgbh", jcjgbh, "Cjc", cjc, "IsDiagnosis", isDiagnosis);
	}

	public static String buildShareSoap(String orderId, String patientId, String name, String param4) {
	    return soap("Share", "OrderId", orderId, "PatientId", patientId, "Name", name, "Param4", param4);
	}

	public static String buildUpdateConsultorBaseInfoSoap(String guid, String name, String idCard, String gender, String age, String nameHeader, String birthdate, String maritalStatus, String medicalHistory, String nationality, String email) {
	    // Eleven strings in a fixed order. Every one is written, a null giving an empty element,
	    // so the body always has eleven children.
	    return soap("UpdateConsultorBaseInfo", "Guid", guid, "Name", name, "IdCard", idCard, "Gender", gender, "Age", age, "NameHeader", nameHeader, "Birthdate", birthdate, "MaritalStatus", maritalStatus, "MedicalHistory", medicalHistory, "Nationality", nationality, "Email", email);
	}

	/** 更换手机号：原手机号、新手机号、姓名、登录密码、（空）、短信验证码、验证码会话、（空）。 */
	public static String buildUpdateConsultorMobileSoap(String oldMobile, String newMobile, String name, String password, String mac, String verifyCode, String token, String protocol) {
	    return soap("UpdateConsultorMobile", "OldMobile", oldMobile, "NewMobile", newMobile, "Name", name, "Password", password, "Mac", mac, "VerifyCode", verifyCode, "Token", token, "Protocol", protocol);
	}

	/** 上传头像：图片的 Base64、用途（"1" 本人、"3" 家庭成员）、会员或成员编号（新成员为空）、文件类型。 */
	public static String buildUploadPersonPhotoSoap(String imageBase64, String type, String userId, String fileType) {
	    // Base64 text contains no characters that escape changes, so the image data is copied into
	    // the body as is. That makes the envelope roughly a third larger than the image itself.
	    return soap("UploadPersonPhoto", "ImageBase64", imageBase64, "Type", type, "UserId", userId, "FileType", fileType);
	}

	public static String buildVerifyCodeSoap(String mobile, String orderId) {
	    return soap("VerifyCode", "Mobile", mobile, "OrderId", orderId);
	}

	public static String buildViewReadReviewsSoap(String doctorId, String consultantId, String pageIndex, String pageSize, String sortField, String sortOrder) {
	    return soap("ViewReadReviews", "DoctorId", doctorId, "ConsultantId", consultantId, "PageIndex", pageIndex, "PageSize", pageSize, "SortField", sortField, "SortOrder", sortOrder);
	}

	public static String buildViewSingleEvaluationSoap(String consultantId) {
	    return soap("ViewSingleEvaluation", "ConsultantId", consultantId);
	}

	public static String buildWriteLogSoap(String param, String summary) {
	    // Both values are escaped as text, so a JSON or XML param arrives as a string, not as
	    // nested elements.
	    return soap("WriteLog", "Param", param, "Summary", summary);
	}
}
