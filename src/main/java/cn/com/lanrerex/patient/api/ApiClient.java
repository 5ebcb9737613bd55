/*
 * Serves as one shared client instance whose page-facing methods mostly forward to inherited
 * request methods, sometimes reordering arguments or fixing some of them. Response text flows into
 * read, readList or readMap. JSON goes through the shared Gson and then alias filling. XML is
 * parsed to a DOM, narrowed to a result element and bound recursively, first through public fields
 * and then through one-argument setters. Several parse methods then back-fill request values such
 * as member or hospital numbers with stamp. read and readList log failures and return null;
 * readMap keeps whatever it gathered.
 */
package cn.com.lanrerex.patient.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.*;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;
import cn.com.lanrerex.patient.reflect.ReportAnalysisEntryEntity;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.reflect.YDJGResults;
import cn.com.lanrerex.patient.reflect.YDXXResults;
import cn.com.lanrerex.patient.reflect.YPResults;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.reflect.ZZXXResults;

import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 患者端服务的客户端：各页面通过 getInstance() 调用。
 * 接口本身（地址、SOAPAction、请求体）在 ApiClient2 中，这里给出页面使用的方法名，
 * 并负责把应答（SOAP/XML 或 JSON）读成实体。
 * <p>
 * 应答的读法：XML 中元素名与实体的公有字段名对应（不区分大小写，取离结果节点最近的一个）；
 * ApiResult 类型的字段读 &lt;Status&gt;（或与字段同名的元素）下的 Code、Message、Value；
 * 列表字段读同名元素下的各子元素。以 { 或 [ 开头的应答按 JSON（字段名相同）读。
 */
public class ApiClient extends ApiClient2 {
	private static ApiClient instance;

	/**
	 * Lazily creates the single instance under the class lock; getClient and getService return the
	 * same object.
	 */
	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public static ApiClient getClient() {
		return getInstance();
	}

	public static ApiClient getService() {
		return getInstance();
	}

	// ---------------------------------------------------------------- 应答读取

	private static final Gson gson = new Gson();

	/** 把应答读成 cls 的实例；应答为空或无法解析时返回 null。 */
	@SuppressWarnings("unchecked")
	static <T> T read(String response, Class<T> cls) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		String text = response.trim();
		try {
			// Only a leading brace selects JSON here; a top-level JSON array falls to the XML
			// parser, whose exception is logged and yields null, so arrays belong to readList.
			if (text.startsWith("{")) {
				T bean = gson.fromJson(text, cls);
				// Alias filling reaches one level down: each non-null public field value goes to
				// fillAliases, which acts only on ApiResult, FamilyMember and PatientInfo, so e.g.
				// a nested PatientInfo gets its id from memberId; deeper objects and list items
				// are untouched.
				for (Field f : cls.getFields()) {
					if (!Modifier.isStatic(f.getModifiers()) && f.get(bean) != null) {
						fillAliases(f.get(bean));
					}
				}
				fillAliases(bean);
				// Whatever Gson produced for ResultList is replaced with the raw org.json value
				// from the same text: a JSONArray, a JSONObject, another value, or null when the
				// key is absent.
				if (bean instanceof ReturnResult) {
					// 各页面把 ResultList 当作 org.json 的 JSONArray / JSONObject 读
					((ReturnResult) bean).ResultList = new JSONObject(text).opt("ResultList");
				}
				return bean;
			}
			// The XML branch binds from the narrowed result element; a SOAP envelope with an empty
			// Body gives null.
			Element scope = resultElement(text);
			return scope == null ? null : (T) bind(scope, cls, null);
		} catch (Exception e) {
			DebugLog.logException(e);
			return null;
		}
	}

	/** 把应答读成列表：JSON 数组，或 XML 中以元素类名命名的各元素（没有时取结果节点的各子元素）。 */
	static <T> ArrayList<T> readList(String response, Class<T> cls) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		String text = response.trim();
		ArrayList<T> list = new ArrayList<T>();
		try {
			// A JSON object is unwrapped through its "data" array, then "list"; when neither
			// exists the result is an empty list, not null. Items are bound by Gson one at a time,
			// without alias filling.
			if (text.startsWith("[") || text.startsWith("{")) {
				JSONArray array;
				if (text.startsWith("[")) {
					array = new JSONArray(text);
				} else {
					JSONObject object = new JSONObject(text);
					array = object.optJSONArray("data");
					if (array == null) {
						array = object.optJSONArray("list");
					}
				}
				for (int i = 0; array != null && i < array.length(); i++) {
					// Each item is re-serialized with toString and bound on its own, so one item
					// Gson cannot bind aborts the whole list with null.
					list.add(gson.fromJson(array.get(i).toString(), cls));
				}
				return list;
			}
			Element scope = resultElement(text);
			if (scope == null) {
				return null;
			}
			// Matching on the simple class name searches every depth in document order, ignoring
			// case; e.g. NewsItem collects each <NewsItem> element under the result, including any
			// nested inside another.
			List<Element> items = descendants(scope, cls.getSimpleName());
			if (items.isEmpty()) {
				// Without such elements, each direct child element of the result becomes one item,
				// whatever its name.
				items = children(scope);
			}
			for (Element item : items) {
				// cls.cast checks each bound item; for a simple cls such as String the item is the
				// element's converted text.
				list.add(cls.cast(bind(item, cls, null)));
			}
			return list;
		} catch (Exception e) {
			DebugLog.logException(e);
			return null;
		}
	}

	/** 把 XML（如 app.xml）的各叶子元素读成 名字 → 文本。 */
	static HashMap<String, String> readMap(String response) {
		// The map is created before the empty check, so callers always get a map: an empty one for
		// null, empty or unparsable input.
		HashMap<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(response)) {
			return map;
		}
		try {
			Element root = parse(response.trim());
			LinkedList<Element> queue = new LinkedList<Element>();
			queue.add(root);
			// Breadth-first traversal visits shallower elements first, and only the first leaf
			// with a given local name is kept; e.g. a top-level <Version> wins over a deeper one,
			// and same-depth duplicates keep document order.
			while (!queue.isEmpty()) {
				Element e = queue.removeFirst();
				List<Element> kids = children(e);
				if (kids.isEmpty()) {
					if (!map.containsKey(localName(e))) {
						map.put(localName(e), e.getTextContent().trim());
					}
				} else {
					queue.addAll(kids);
				}
			}
		} catch (Exception e) {
			DebugLog.logException(e);
		}
		return map;
	}

	private static Element parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is off, so node names keep their prefixes, such as soap:Body;
		// localName strips them wherever names are compared.
		factory.setNamespaceAware(false);
		Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		return doc.getDocumentElement();
	}

	/** SOAP 应答取 Body 下的应答元素（只有一个 *Result 子元素时取它），其他 XML 取根元素。 */
	private static Element resultElement(String xml) throws Exception {
		Element root = parse(xml);
		// Any document whose root is not a SOAP Envelope, such as a plain XML configuration file,
		// is bound from its root.
		if (!"Envelope".equals(localName(root))) {
			return root;
		}
		// Body is looked up at any depth, ignoring case, and the first one in document order is
		// used; its first element child is taken as the operation's response.
		List<Element> body = descendants(root, "Body");
		if (body.isEmpty() || children(body.get(0)).isEmpty()) {
			return null;
		}
		Element response = children(body.get(0)).get(0);
		List<Element> kids = children(response);
		// For example, Envelope/Body/GetPushListResponse/GetPushListResult with Status and other
		// children inside narrows to GetPushListResult, while a Result holding only text stays at
		// the response element so a field named after it can read that text.
		if (kids.size() == 1 && localName(kids.get(0)).endsWith("Result") && !children(kids.get(0)).isEmpty()) {
			return kids.get(0);
		}
		return response;
	}

	/**
	 * Strips any prefix up to the first colon; e.g. soap:Envelope gives Envelope, and a plain name
	 * is returned unchanged.
	 */
	private static String localName(Node node) {
		String name = node.getNodeName();
		int colon = name.indexOf(':');
		return colon < 0 ? name : name.substring(colon + 1);
	}

	/**
	 * Keeps element children only, dropping whitespace text and comments, in document order; an
	 * empty result is what marks a leaf in readMap.
	 */
	private static List<Element> children(Element e) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = e.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	private static List<Element> descendants(Element e, String name) {
		List<Element> list = new ArrayList<Element>();
		// getElementsByTagName with "*" returns every descendant in document order, excluding e
		// itself, so the local-name filter sees all depths.
		NodeList nodes = e.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			if (localName(nodes.item(i)).equalsIgnoreCase(name)) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** 离 scope 最近（广度优先）的、名字为 names 之一的后代元素。 */
	private static Element find(Element scope, String... names) {
		// The search starts from scope's children, never scope itself, and returns the first
		// element in breadth-first order whose name matches any of the names. Names are not
		// ranked, so for an ApiResult field a shallower <Status> beats a deeper element named like
		// the field.
		LinkedList<Element> queue = new LinkedList<Element>(children(scope));
		while (!queue.isEmpty()) {
			Element e = queue.removeFirst();
			for (String name : names) {
				if (name != null && localName(e).equalsIgnoreCase(name)) {
					return e;
				}
			}
			queue.addAll(children(e));
		}
		return null;
	}

	private static Object bind(Element e, Class<?> cls, Type generic) throws Exception {
		// Simple target types, e.g. the String items of a List<String>, take the element's full
		// trimmed text and skip bean construction.
		if (isSimple(cls)) {
			return convert(e.getTextContent().trim(), cls);
		}
		// Any constructor visibility works, but a no-argument one must exist; otherwise the
		// exception ends the whole read with null.
		java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object bean = constructor.newInstance();
		// getFields includes inherited public fields; each is matched against the nearest
		// descendant, ignoring case, so a field missing at its own level can be filled from a
		// same-named element inside a sibling object, e.g. Code from Status/Code.
		for (Field f : cls.getFields()) {
			int mod = f.getModifiers();
			// Static and final fields are never written, so constants declared on beans keep their
			// values.
			if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
				continue;
			}
			Class<?> type = f.getType();
			Element child = type == ApiResult.class ? find(e, f.getName(), "Status") : find(e, f.getName());
			if (child == null) {
				continue;
			}
			if (isSimple(type)) {
				Object value = convert(child.getTextContent().trim(), type);
				// A null conversion, such as "abc" for an int or an unhandled Number subtype,
				// leaves the field at its constructed default instead of overwriting it.
				if (value != null) {
					f.set(bean, value);
				}
			} else if (List.class.isAssignableFrom(type)) {
				// List fields are always replaced, even by an empty list when the element has no
				// children, since bindList never returns null.
				f.set(bean, bindList(child, f.getGenericType()));
			} else if (type.isEnum()) {
				// Enum fields take the trimmed text as a constant name and keep their default when
				// it matches none.
				Object value = enumValue(type, child.getTextContent().trim());
				if (value != null) {
					f.set(bean, value);
				}
			} else if (type != Object.class && !type.isInterface() && !type.isArray()
					&& !Modifier.isAbstract(type.getModifiers())) {
				f.set(bean, bind(child, type, f.getGenericType()));
			}
		}
		// Setters run after fields and alias filling runs last, so aliases see every value bound
		// from the XML.
		bindProperties(e, cls, bean);
		fillAliases(bean);
		return bean;
	}

	/**
	 * 档案实体（DABLInfo、DACFInfo 等）的字段是私有的，只有 setXXX：按属性名 XXX 找元素，
	 * 用 setter 填（已由公共字段填过的同名属性跳过）。
	 */
	private static void bindProperties(Element e, Class<?> cls, Object bean) throws Exception {
		// getMethods lists public methods including inherited ones; only non-static one-argument
		// methods with names longer than "set" qualify, e.g. setHYBH gives property HYBH, found by
		// the same nearest-element search, ignoring case.
		for (java.lang.reflect.Method m : cls.getMethods()) {
			String name = m.getName();
			if (name.length() <= 3 || !name.startsWith("set") || m.getParameterTypes().length != 1
					|| Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
				continue;
			}
			String property = name.substring(3);
			// Properties whose name matches a public field, ignoring case, were already bound from
			// fields and are skipped so the setter does not write them a second time.
			if (hasPublicField(cls, property)) {
				continue;
			}
			Element child = find(e, property);
			if (child == null) {
				continue;
			}
			Class<?> type = m.getParameterTypes()[0];
			Object value = null;
			// Only simple, List and enum setter types are handled; a setter taking a bean type is
			// never called.
			if (isSimple(type)) {
				value = convert(child.getTextContent().trim(), type);
			} else if (List.class.isAssignableFrom(type)) {
				value = bindList(child, m.getGenericParameterTypes()[0]);
			} else if (type.isEnum()) {
				value = enumValue(type, child.getTextContent().trim());
			}
			// A null conversion skips the call, so a setter never receives null from this path.
			if (value != null) {
				try {
					m.invoke(bean, value);
				} catch (java.lang.reflect.InvocationTargetException ex) {
					// A throwing setter is logged and the loop moves on to the next property,
					// while reflection errors outside the setter propagate and make read return
					// null.
					DebugLog.printLong("set " + property + ": " + ex.getCause());
				}
			}
		}
	}

	/**
	 * Case is ignored, so a field named hybh and the setter setHYBH count as the same property.
	 */
	private static boolean hasPublicField(Class<?> cls, String name) {
		for (Field f : cls.getFields()) {
			if (f.getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/** 服务器的日期写法：2016-01-02 03:04:05、2016-01-02T03:04:05、2016/01/02、2016-01-02 等。 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd" };

	static java.util.Date parseDate(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		String value = text.trim();
		// Searching for the dot from index 10 skips the date part and cuts fractional seconds,
		// e.g. 2016-01-02T03:04:05.123 becomes 2016-01-02T03:04:05.
		int dot = value.indexOf('.', 10);
		if (dot > 0) {
			value = value.substring(0, dot);
		}
		// Patterns are tried in order with strict parsing, and a match counts only when it
		// consumes the whole string; e.g. 2016/01/02 fails the first five and the dashed date,
		// then matches yyyy/MM/dd, while month 13 fails everywhere and returns null.
		for (String pattern : DATE_PATTERNS) {
			// A new SimpleDateFormat per attempt avoids sharing one across threads, which that
			// class does not support; Locale.CHINA fixes the symbols, while the default time zone
			// still applies.
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA);
			format.setLenient(false);
			java.text.ParsePosition position = new java.text.ParsePosition(0);
			java.util.Date date = format.parse(value, position);
			if (date != null && position.getIndex() == value.length()) {
				return date;
			}
		}
		return null;
	}

	/** 同一个值在不同页面有不同字段名：由主字段填其余的。 */
	private static void fillAliases(Object bean) {
		// Dispatches by runtime type; ApiResult and FamilyMember fill their own aliases, and any
		// other object passes through unchanged.
		if (bean instanceof ApiResult) {
			((ApiResult) bean).fillAliases();
		} else if (bean instanceof FamilyMember) {
			((FamilyMember) bean).fillAliases();
		} else if (bean instanceof PatientInfo) {
			// Only null values are replaced, so an empty string from the server is kept; e.g.
			// memberId "M1" with id and memberCode absent sets both to "M1", and a null userName
			// falls back to phone.
			PatientInfo info = (PatientInfo) bean;
			if (info.id == null) info.id = info.memberId;
			if (info.memberCode == null) info.memberCode = info.memberId;
			if (info.headIconUrl == null) info.headIconUrl = info.photoUrl;
			if (info.userName == null) info.userName = info.phone;
			if (info.userCode == null) info.userCode = info.memberId;
			if (info.token == null) info.token = info.memberName;
		}
	}

	/**
	 * The element type comes from the first generic argument, or String for a raw List; a nested
	 * list type recurses per child, and a wildcard or type-variable argument matches neither
	 * branch, so the list stays empty.
	 */
	private static ArrayList<Object> bindList(Element container, Type listType) throws Exception {
		ArrayList<Object> list = new ArrayList<Object>();
		Type item = listType instanceof ParameterizedType
				? ((ParameterizedType) listType).getActualTypeArguments()[0] : String.class;
		// Every direct child element becomes one item regardless of its name; e.g. List<DrugItem>
		// over two <DrugItem> children yields two beans, and a simple item whose text won't
		// convert adds null.
		for (Element child : children(container)) {
			if (item instanceof ParameterizedType) {
				list.add(bindList(child, item));
			} else if (item instanceof Class) {
				list.add(bind(child, (Class<?>) item, item));
			}
		}
		return list;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object enumValue(Class<?> type, String name) {
		try {
			return Enum.valueOf((Class) type, name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Any Number subclass counts as simple, but convert handles only the listed types, so e.g. a
	 * BigDecimal, byte or Byte target converts to null and stays unset.
	 */
	private static boolean isSimple(Class<?> type) {
		return type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
				|| type == Boolean.class || type == Character.class || type == java.util.Date.class;
	}

	private static Object convert(String text, Class<?> type) {
		if (type == String.class) {
			// Strings come back as the already-trimmed text, so an empty element yields an empty
			// string, not null.
			return text;
		}
		if (type == java.util.Date.class) {
			// Date targets go through parseDate, so an unrecognized date leaves the field unset.
			return parseDate(text);
		}
		try {
			// Numbers parse strictly by valueOf, so "1.0" for an int, or an empty string, throws
			// and returns null, leaving the field's default.
			if (type == int.class || type == Integer.class) return Integer.valueOf(text);
			if (type == long.class || type == Long.class) return Long.valueOf(text);
			if (type == double.class || type == Double.class) return Double.valueOf(text);
			if (type == float.class || type == Float.class) return Float.valueOf(text);
			if (type == short.class || type == Short.class) return Short.valueOf(text);
			if (type == boolean.class || type == Boolean.class)
				return "1".equals(text) || "true".equalsIgnoreCase(text) || "Y".equalsIgnoreCase(text);
			// An empty string gives null for char targets; otherwise only the first character is
			// kept.
			if (type == char.class || type == Character.class) return text.isEmpty() ? null : text.charAt(0);
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}

	/** 医院的体检报告详情（JSON）。 */
	public static ExamReport parseJsonObject(String response) {
		// parseJsonObject and parseUnionPayOrder are public wrappers over read, usable on text
		// fetched outside this class.
		return read(response, ExamReport.class);
	}

	/** 银联下单的应答（交易流水号 tn 等）。 */
	public static UPpayOrder parseUnionPayOrder(String response) {
		return read(response, UPpayOrder.class);
	}

	/** 向 BK_XXCX 等服务发 SOAP 请求并把应答读成 cls。 */
	private static <T> T soapCall(String url, String op, String soap, Class<T> cls) {
		// The SOAP action is the shared namespace followed by the operation name; a null response
		// short-circuits to null, and read treats an empty one the same way.
		String response = NetworkClient.postSoapXml(url, SoapRequestBuilder.NAMESPACE + op, soap);
		return response == null ? null : read(response, cls);
	}

	// ---------------------------------------------------------------- 应答解析（ApiClient2 的各接口）

	static ArrayList<BannerItem> parseAdList(String response) {
		// Most parse methods below are one-line calls to read or readList with a fixed target
		// class; several share a class, e.g. ApiResult or GetDoctorInfoV3Result, and then behave
		// identically.
		return readList(response, BannerItem.class);
	}

	static ApiResult parseAtDoctorResult(String response) {
		return read(response, ApiResult.class);
	}

	static GetDoctorInfoV3Result parseAtDoctors(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static GetCityInfoResult parseAttachmentList(String response) {
		return read(response, GetCityInfoResult.class);
	}

	static SimpleStatusJson parseBaikeCollect(String response) {
		return read(response, SimpleStatusJson.class);
	}

	static BaikeCollectListResultJson parseBaikeCollectList(String response) {
		return read(response, BaikeCollectListResultJson.class);
	}

	static BindPhoneReturnStatus parseBindPhone(String response) {
		return read(response, BindPhoneReturnStatus.class);
	}

	static QueryBLListResult parseBlList(String response) {
		return read(response, QueryBLListResult.class);
	}

	static PrescriptionQueryListResults parseCXLBList(String response) {
		return read(response, PrescriptionQueryListResults.class);
	}

	static PrescriptionCategoryDetailResults parseCategoryDetailList(String response) {
		return read(response, PrescriptionCategoryDetailResults.class);
	}

	/** 分类应答的 data 是各科室，其 children 是分类：与各分类页一样，读成带科室名称和编号的分类。 */
	static CategoryList parseCategoryList(String response) {
		// read binds the object first; its data is then rebuilt from the raw JSON, one
		// CategoryItem per child of each department, e.g. one department d1 with children c1 and
		// c2 gives two items that both carry deptId d1.
		CategoryList list = read(response, CategoryList.class);
		JSONArray depts;
		try {
			// A null read result, or text that is not a JSON object, returns the read result
			// unchanged, so the flattening never starts.
			depts = list == null ? null : new JSONObject(response.trim()).optJSONArray("data");
		} catch (org.json.JSONException e) {
			return list;
		}
		if (depts == null) return list;
		// The list bound by read is replaced rather than merged, so anything Gson put in data is
		// discarded.
		list.data = new ArrayList<CategoryItem>();
		for (int i = 0; i < depts.length(); i++) {
			// A department without a children array contributes nothing, and optString gives empty
			// strings for a missing ID or Name key.
			JSONArray children = depts.optJSONObject(i).optJSONArray("children");
			for (int j = 0; children != null && j < children.length(); j++) {
				CategoryItem item = new CategoryItem();
				item.id = children.optJSONObject(j).optString("ID");
				item.name = children.optJSONObject(j).optString("Name");
				item.deptId = depts.optJSONObject(i).optString("ID");
				item.deptName = depts.optJSONObject(i).optString("Name");
				list.data.add(item);
			}
		}
		return list;
	}

	static ApiResult parseCheckVerCode(String response) {
		return read(response, ApiResult.class);
	}

	static ApiResult parseConsultantReg(String response) {
		return read(response, ApiResult.class);
	}

	static PatientInfo parseConsultantRegResult(String response) {
		return read(response, PatientInfo.class);
	}

	static PatientInfo parseConsultantRegV3Result(String response) {
		return read(response, PatientInfo.class);
	}

	static GetDoctorInfoV3Result parseConsultedDoctors(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static ApiResult parseDeleteRepResult(String response) {
		return read(response, ApiResult.class);
	}

	static ApiResult parseDeleteReportResult(String response) {
		return read(response, ApiResult.class);
	}

	static GetKsjbflResult parseDepartmentCategories(String response) {
		return read(response, GetKsjbflResult.class);
	}

	static GetBaseInfoExResult parseDetailList(String response) {
		return read(response, GetBaseInfoExResult.class);
	}

	static GetHospitalInfoResult parseDetailRecord(String response) {
		return read(response, GetHospitalInfoResult.class);
	}

	static GetDoctorInfoV3Result parseDoctorListByKkol(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static GetDoctorInfoV3Result parseDoctorListByParam(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static GetDoctorInfoV3Result parseDotoceList(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static ViewSingleEvaluationResult parseDrugInfo(String response) {
		return read(response, ViewSingleEvaluationResult.class);
	}

	static DrugInfoDetailResults parseDrugInfoDetail(String response) {
		return read(response, DrugInfoDetailResults.class);
	}

	static MedicalRecordItemResults parseDzblItems(String response) {
		return read(response, MedicalRecordItemResults.class);
	}

	static GetPicListResult parseEntryList(String response) {
		return read(response, GetPicListResult.class);
	}

	static PrescriptionCategoryResults parseFLList(String response) {
		return read(response, PrescriptionCategoryResults.class);
	}

	static PrescriptionFavoriteResults parseFavoriteResults(String response) {
		return read(response, PrescriptionFavoriteResults.class);
	}

	static ApiResult parseFeedbackResult(String response) {
		return read(response, ApiResult.class);
	}

	static ApiResult parseFindPassword(String response) {
		return read(response, ApiResult.class);
	}

	static ApiResult parseGroupList(String response) {
		return read(response, ApiResult.class);
	}

	static GetHospitalInfoResult parseHospitalResultList(String response) {
		return read(response, GetHospitalInfoResult.class);
	}

	static GetHospitalSettingResult parseHospitalSetting(String response) {
		return read(response, GetHospitalSettingResult.class);
	}

	static ReportImageDetailResults parseImageReport(String response, String patientId, OperationType type) {
		ReportImageDetailResults result = read(response, ReportImageDetailResults.class);
		if (result != null) {
			// 请求里的会员编号和操作类型回填到结果上（服务器不回传时）。
			if (TextUtils.isEmpty(result.memberCode)) result.memberCode = patientId;
			if (result.type == null) result.type = type;
		}
		return result;
	}

	static ImageReportResults parseImageReportResults(String response) {
		return read(response, ImageReportResults.class);
	}

	static PrescriptionItemResults parseItemList(String response) {
		return read(response, PrescriptionItemResults.class);
	}

	static JbbkResults parseJbbk(String response) {
		return read(response, JbbkResults.class);
	}

	static JbjgResults parseJbjg(String response) {
		return read(response, JbjgResults.class);
	}

	static JbxxModelResults parseJbxxModel(String response) {
		return read(response, JbxxModelResults.class);
	}

	/** 检验单明细；每项记上检验号 jyh 和医院编号（服务器没给时），本地缓存按它们查。 */
	static JydDetailResults parseJydDetail(String response, String jyh, String hospitalBh) {
		JydDetailResults result = read(response, JydDetailResults.class);
		if (result != null) {
			// stamp calls getJYH and setJYH on each item and fills only blank values, so a value
			// supplied by the server always wins.
			stamp(result.items, "JYH", jyh);
			stamp(result.items, "YYBH", hospitalBh);
		}
		return result;
	}

	/** 检验单列表；每张记上会员编号和成员编号（服务器没给时），本地档案按它们存取。 */
	static LabReportListResults parseJydList(String response, String hybh, String cybh) {
		LabReportListResults result = read(response, LabReportListResults.class);
		if (result != null) {
			stamp(result.reportList, "HYBH", hybh);
			stamp(result.reportList, "CYBH", cybh);
		}
		return result;
	}

	/** 病历列表；每份记上会员编号、成员编号、医院编号（给了且服务器没给时）。 */
	static MedicalRecordListResults parseRecordFiles(String response, String hybh, String cybh, String yybh) {
		MedicalRecordListResults result = read(response, MedicalRecordListResults.class);
		if (result != null) {
			stamp(result.dablinfoList, "HYBH", hybh);
			stamp(result.dablinfoList, "CYBH", cybh);
			stamp(result.dablinfoList, "YYBH", yybh);
		}
		return result;
	}

	/** 处方列表；每张记上会员编号、成员编号、医院编号（给了且服务器没给时）。 */
	static PrescriptionFileListResults parsePrescriptionFiles(String response, String hybh, String cybh, String yybh) {
		PrescriptionFileListResults result = read(response, PrescriptionFileListResults.class);
		if (result != null) {
			stamp(result.dacfInfoList, "HYBH", hybh);
			stamp(result.dacfInfoList, "CYBH", cybh);
			stamp(result.dacfInfoList, "YYBH", yybh);
		}
		return result;
	}

	static PrescriptionKeywordResults parseKeywordList(String response) {
		return read(response, PrescriptionKeywordResults.class);
	}

	static LabClassificationResults parseLabClassification(String response) {
		return read(response, LabClassificationResults.class);
	}

	static LabExamDetailResults parseLabExamDetail(String response) {
		return read(response, LabExamDetailResults.class);
	}

	static LabInfoResults parseLabInfo(String response) {
		return read(response, LabInfoResults.class);
	}

	static PatientInfo parseLoginByDtmm(String response) {
		return read(response, PatientInfo.class);
	}

	static ApiResult parseMemberConsulte(String response) {
		return read(response, ApiResult.class);
	}

	static GetMemberListResult parseMemberList(String response) {
		return read(response, GetMemberListResult.class);
	}

	static ApiResult parseMemberRegCode(String response) {
		return read(response, ApiResult.class);
	}

	static GetMyAccountResult parseMemberUseRegCode(String response) {
		return read(response, GetMyAccountResult.class);
	}

	static GetMyAccountResult parseMyAccount(String response) {
		return read(response, GetMyAccountResult.class);
	}

	static List<NewsCategory> parseNewsCategories(String response) {
		return readList(response, NewsCategory.class);
	}

	static NewsDetail parseNewsDetail(String response) {
		return read(response, NewsDetail.class);
	}

	static List<NewsItem> parseNewsList(String response) {
		return readList(response, NewsItem.class);
	}

	static List<NewsItem> parseNewsSearchList(String response) {
		return readList(response, NewsItem.class);
	}

	static OperateMemberResult parseOperateMember(String response) {
		return read(response, OperateMemberResult.class);
	}

	static ReportDetailResults parseOperateReport(String response, String reportId, OperationType type) {
		ReportDetailResults result = read(response, ReportDetailResults.class);
		if (result != null) {
			// 操作的报告（体检批号）和操作类型回填到结果上（服务器不回传时）。
			if (TextUtils.isEmpty(result.checkBatchNo)) result.checkBatchNo = reportId;
			if (result.type == null) result.type = type;
		}
		return result;
	}

	static GetDoctorDetailInfoResult parseOrderInfo(String response) {
		return read(response, GetDoctorDetailInfoResult.class);
	}

	static PrescriptionFileListResults parsePrescriptionDetail(String response) {
		return read(response, PrescriptionFileListResults.class);
	}

	/** 一张处方的药品；每项记上就诊号、处方号和医院编号（服务器没给时），本地缓存按处方号查。 */
	static PrescriptionDetailResults parsePrescriptionList(String response, String jzbh, String cfbh, String yybh) {
		PrescriptionDetailResults result = read(response, PrescriptionDetailResults.class);
		if (result != null) {
			stamp(result.detailList, "JZBH", jzbh);
			stamp(result.detailList, "CFBH", cfbh);
			stamp(result.detailList, "YYBH", yybh);
		}
		return result;
	}

	static PatientInfo parseProfile(String response) {
		return read(response, PatientInfo.class);
	}

	static PatientInfo parseProfileAlt(String response) {
		return read(response, PatientInfo.class);
	}

	static GetAccountRecordResult parseProjectList(String response) {
		return read(response, GetAccountRecordResult.class);
	}

	static StatusResult<List<PushMessage2>> parsePushMessages(String response) {
		// The same text is read twice: once for the status fields, and again by readList, which
		// takes the data or list array in JSON, or every PushMessage2 element in XML.
		StatusResult<List<PushMessage2>> result = read(response, StatusResult.class);
		if (result != null) {
			result.data = readList(response, PushMessage2.class);
		}
		return result;
	}

	static OtherLoginRenStatus parseQuickLogin(String response) {
		return read(response, OtherLoginRenStatus.class);
	}

	static ViewReadReviewsResult parseReadReviews(String response) {
		return read(response, ViewReadReviewsResult.class);
	}

	static TemplateResults parseRecdTemplate(String response) {
		return read(response, TemplateResults.class);
	}

	static ApiResult parseRechargeResult(String response) {
		return read(response, ApiResult.class);
	}

	public static GetDoctorInfoV3Result parseRecordList(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static ApiResult parseRegisterByMobile(String response) {
		return read(response, ApiResult.class);
	}

	static QueryRepListResult parseRepList(String response) {
		return read(response, QueryRepListResult.class);
	}

	static QueryRepListResult parseRepListByMobile(String response) {
		return read(response, QueryRepListResult.class);
	}

	static QueryRepListResult parseRepListByPwd(String response) {
		return read(response, QueryRepListResult.class);
	}

	/** 三方医院的报告列表；每份记上医院接口地址（取详情时要用），服务器没给时。 */
	static QueryRepListResultSF parseRepListSF(String baseUrl, String response) {
		QueryRepListResultSF result = read(response, QueryRepListResultSF.class);
		if (result != null && result.repList != null) {
			// Null entries in the list are skipped; only blank addresses are replaced.
			for (cn.com.lanrerex.patient.entity.RepInfo info : result.repList) {
				if (info != null && TextUtils.isEmpty(info.hospitalHealthAddress)) {
					info.hospitalHealthAddress = baseUrl;
				}
			}
		}
		return result;
	}

	static ReportAnalysisResult parseReportAnalysis(String response) {
		return read(response, ReportAnalysisResult.class);
	}

	static ReportDetailResults parseReportDetail(String response) {
		ReportDetailResults result = read(response, ReportDetailResults.class);
		// 报告的批号（服务器给在结果上时）回填到报告上：其检查项按它取。
		if (result != null && result.tjbgLr != null && TextUtils.isEmpty(result.tjbgLr.checkBatchNo)) result.tjbgLr.checkBatchNo = result.checkBatchNo;
		return result;
	}

	static ReportImageDetailResults parseReportImageDetail(ReportImageDetialParm param, String response) {
		ReportImageDetailResults result = read(response, ReportImageDetailResults.class);
		if (result != null && param != null) {
			// 查询用的批号、会员编号、成员编号回填（服务器不回传时）。
			if (TextUtils.isEmpty(result.checkBatchNo)) result.checkBatchNo = param.checkBatchNo;
			if (TextUtils.isEmpty(result.memberCode)) result.memberCode = param.memberCode;
			if (TextUtils.isEmpty(result.examineNo)) result.examineNo = param.examineNo;
		}
		return result;
	}

	static MyConsultantResult parseReportItems(String response) {
		return read(response, MyConsultantResult.class);
	}

	/** 档案列表；病历、处方、检验单记上会员编号，病历和检验单还记上成员编号（服务器没给时）。 */
	static DzdaResults parseReportList(String patientId, String orderId, String response) {
		DzdaResults result = read(response, DzdaResults.class);
		if (result != null) {
			stamp(result.dablInfoList, "HYBH", patientId);
			stamp(result.dablInfoList, "CYBH", orderId);
			stamp(result.dacfInfoList, "HYBH", patientId);
			stamp(result.daJydInfoList, "HYBH", patientId);
			stamp(result.daJydInfoList, "CYBH", orderId);
		}
		return result;
	}

	/**
	 * 给列表里每个对象的字符串属性 name（getXXX/setXXX）填上 value，已有值的不动。
	 * 没有这对方法的对象跳过。
	 */
	static void stamp(List<?> items, String name, String value) {
		// Nothing happens for a null list or an empty value, so optional request values can be
		// passed straight through.
		if (items == null || TextUtils.isEmpty(value)) {
			return;
		}
		for (Object item : items) {
			// Each item is looked up by its own runtime class, so a list mixing types is handled
			// item by item.
			if (item == null) continue;
			try {
				// getMethod finds only public methods with the exact case, e.g. getHYBH;
				// whitespace-only values count as blank and are replaced.
				java.lang.reflect.Method getter = item.getClass().getMethod("get" + name);
				Object current = getter.invoke(item);
				if (current == null || "".equals(current.toString().trim())) {
					// The setter must take a String; an item lacking it, like one lacking the
					// getter, is skipped silently, while other failures are logged and the loop
					// continues.
					item.getClass().getMethod("set" + name, String.class).invoke(item, value);
				}
			} catch (NoSuchMethodException e) {
				// 这种对象没有这个属性。
			} catch (Exception e) {
				DebugLog.printLong("stamp " + name + ": " + e);
			}
		}
	}

	/** ResultList 留作 org.json 的值（各任务按 JSONArray 读它）。 */
	static ReturnResult parseReturnResult(String response) {
		ReturnResult result = read(response, ReturnResult.class);
		try {
			// For JSON objects ResultList again receives the raw org.json value; a failure here is
			// logged and the bound result is still returned.
			if (result != null && response.trim().startsWith("{")) result.ResultList = new JSONObject(response.trim()).opt("ResultList");
		} catch (org.json.JSONException e) {
			DebugLog.logException(e);
		}
		return result;
	}

	static ArrayList<Product> parseRowList(String response) {
		return readList(response, Product.class);
	}

	static ApiResult parseSampleList(String response) {
		return read(response, ApiResult.class);
	}

	static ImageReportResults parseSetImageReport(String response) {
		return read(response, ImageReportResults.class);
	}

	static StatusJsonWithUrl parseShareLink(String response) {
		return read(response, StatusJsonWithUrl.class);
	}

	static PrescriptionShareResults parseShareResult(String response) {
		return read(response, PrescriptionShareResults.class);
	}

	static GetSickList parseSickChanged(String response) {
		return read(response, GetSickList.class);
	}

	static GetSickList parseSickList(String response) {
		return read(response, GetSickList.class);
	}

	static StatusJson parseStatusJson(String response) {
		return read(response, StatusJson.class);
	}

	static ApiResult parseStatusOnly(String response) {
		return read(response, ApiResult.class);
	}

	static GetDoctorInfoV3Result parseTjbDoctorList(String response) {
		return read(response, GetDoctorInfoV3Result.class);
	}

	static ApiResult parseUpdateMobileResult(String response) {
		return read(response, ApiResult.class);
	}

	static ApiResult parseUpdateResult(String response) {
		return read(response, ApiResult.class);
	}

	static ApiResult parseUploadPhotoResult(String response) {
		return read(response, ApiResult.class);
	}

	static HashMap<String, String> parseUrls(String response) {
		return readMap(response);
	}

	static PrescriptionUsageRecordResults parseUsageRecordList(String response) {
		return read(response, PrescriptionUsageRecordResults.class);
	}

	static GetUserfeedbackResult parseUserFeedbackList(String response) {
		return read(response, GetUserfeedbackResult.class);
	}

	static ApiResult parseVerifyCode(String response) {
		return read(response, ApiResult.class);
	}

	static GetDoctorWorkTimeResult parseVisitList(String response) {
		return read(response, GetDoctorWorkTimeResult.class);
	}

	static StatusResult<Void> parseVoidStatus(String response) {
		return read(response, StatusResult.class);
	}

	static WikiDetailV2 parseWikiDetail(String response) {
		return read(response, WikiDetailV2.class);
	}

	static ApiResult parseWriteLog(String response) {
		return read(response, ApiResult.class);
	}

	static WSResult parseWsResult(String response) {
		return read(response, WSResult.class);
	}

	static YDJGResults parseYdjgList(String response) {
		return read(response, YDJGResults.class);
	}

	static YDXXResults parseYdxxModel(String response) {
		return read(response, YDXXResults.class);
	}

	static YPResults parseYpResults(String response) {
		return read(response, YPResults.class);
	}

	static YpbkResults parseYpbk(String response) {
		return read(response, YpbkResults.class);
	}

	static YpjgResults parseYpjg(String response) {
		return read(response, YpjgResults.class);
	}

	static YpxxResults parseYpxxList(String response) {
		return read(response, YpxxResults.class);
	}

	static YpxxModelResults parseYpxxModel(String response) {
		return read(response, YpxxModelResults.class);
	}

	static ZZBKResults parseZzbkList(String response) {
		return read(response, ZZBKResults.class);
	}

	static ZZXXResults parseZzxxModel(String response) {
		return read(response, ZZXXResults.class);
	}

	// ---------------------------------------------------------------- 页面使用的方法

	// 登录、注册、验证码、账户
	public ConsultantLoginResult passwordLogin(Accounts account) {
		// passwordLogin, autoPassLogin and login make the identical inherited call with the same
		// account.
		return consultantLogin(account);
	}

	/** 以保存的账户自动登录。 */
	public ConsultantLoginResult autoPassLogin(Accounts account) {
		return consultantLogin(account);
	}

	public ConsultantLoginResult login(Accounts account) {
		return consultantLogin(account);
	}

	/** 手机号加短信动态密码登录。 */
	public ConsultantLoginResult smsLogin(Accounts account) {
		return consultantLoginByDtmm(account);
	}

	/** 第三方账号登录（QQ、微信等），参数为 JSON。 */
	public OtherLoginRenStatus otherLogin(String param) {
		// otherLogin and thirdPartyLogin send the same JSON parameter through quickLogin.
		return quickLogin(param);
	}

	public OtherLoginRenStatus thirdPartyLogin(String param) {
		return quickLogin(param);
	}

	public BindPhoneReturnStatus bindThirdPartyLogin(String param) {
		return bindMobile(param);
	}

	public ConsultantLoginResult register(String maskedPhone, String phone, String password, String code, String token) {
		return consultantRegV2(maskedPhone, phone, password, code, token);
	}

	public ApiResult checkPhone(String mobile) {
		return isRegisterByMobile(mobile);
	}

	public ApiResult sendSmsCode(String type, String name, String mobile, String memberId) {
		// sendSmsCode, sendVerifyCode and requestVerifyCode are interchangeable names for one
		// inherited request.
		return getVerifyCode(type, name, mobile, memberId);
	}

	public ApiResult sendVerifyCode(String type, String name, String mobile, String memberId) {
		return getVerifyCode(type, name, mobile, memberId);
	}

	public ApiResult requestVerifyCode(String type, String name, String mobile, String memberId) {
		return getVerifyCode(type, name, mobile, memberId);
	}

	public ApiResult checkVerifyCode(String token, String userName, String sentCode, String code) {
		return checkVerCode(token, userName, sentCode, code);
	}

	public ApiResult changePhone(String guid, String mobile, String mobileHeader, String city, String mac,
			String verifyCode, String address, String protocol) {
		return updateConsultorMobile(guid, mobile, mobileHeader, city, mac, verifyCode, address, protocol);
	}

	public ApiResult updateUserInfo(String guid, String name, String idCard, String gender, String age,
			String nameHeader, String birthdate, String maritalStatus, String medicalHistory, String nationality,
			String email) {
		return updateConsultorBaseInfo(guid, name, idCard, gender, age, nameHeader, birthdate, maritalStatus,
				medicalHistory, nationality, email);
	}

	public ApiResult uploadPhoto(String imageBase64, String type, String userId, String fileType) {
		return uploadPersonPhoto(imageBase64, type, userId, fileType);
	}

	public ApiResult uploadImage(String imageBase64, String type, String userId, String fileType) {
		// uploadPhoto and uploadImage are the same request with the same four values.
		return uploadPersonPhoto(imageBase64, type, userId, fileType);
	}

	public ApiResult uploadLog(String platform, String content) {
		return writeLog(platform, content);
	}

	public HashMap<String, String> checkVersion() {
		// checkVersion and getUpdateInfo return the same inherited parameter map.
		return getStoredParams();
	}

	public HashMap<String, String> getUpdateInfo() {
		return getStoredParams();
	}

	public ApiResult getInviteCode(String memberId) {
		return getMemberRegCode(memberId);
	}

	public GetMyAccountResult submitCode(String memberId, String code) {
		// The callee takes the code first and the member id second, the reverse of this method's
		// parameters.
		return memberUseRegCode(code, memberId);
	}

	public GetAccountRecordResult getAccountRecords(String memberId, String startDate, String endDate,
			String pageIndex, String pageSize, String recordType) {
		// Arguments are reordered for the callee: member id, page size, page index, then the two
		// dates and the record type.
		return getAccountRecord(memberId, pageSize, pageIndex, startDate, endDate, recordType);
	}

	/** 广告图（启动页等）。 */
	public GetPicListResult getAdList(String hospitalId, String id, String option, String pageIndex,
			String pageSize) {
		return getPicList(hospitalId, id, option, pageIndex, pageSize);
	}

	public ArrayList<BannerItem> getBanners() {
		return getAdList();
	}

	public ArrayList<Product> getProducts() {
		return getCachedList();
	}

	public ApiResult recharge(String baseUrl, String patientId, String name, String gender, String cardType,
			String remark, String guid, String saltStr, String price, String doctorId) {
		return rechargeCard(baseUrl, patientId, name, gender, cardType, remark, guid, saltStr, price, doctorId);
	}

	public String requestUnionPayOrder(String baseUrl, String patientId, String name, String gender, String price,
			String dates, String mobile, String doctorId, String doctorName) {
		return getUnionPayOrder(baseUrl, patientId, name, gender, price, dates, mobile, doctorId, doctorName);
	}

	public GetUserfeedbackResult getFeedbackList(String app, String imei, String userName, String pageIndex,
			String pageSize, String status) {
		// 与 submitFeedback 同一个用户标识：登录用户的用户名，未登录时是 IMEI
		return getUserFeedback(app + "," + (TextUtils.isEmpty(userName) ? imei : userName), pageIndex, pageSize, status, "", "");
	}

	public ApiResult submitFeedback(String app, String userName, String content) {
		return commitUserFeedback(app + "," + userName, content, "");
	}

	// 企业
	public ReturnResult getCompanyInfo(String memberId) {
		return getCompanyInfor(memberId);
	}

	public ReturnResult fetchCompanyInfo(String memberId) {
		return getCompanyInfor(memberId);
	}

	public ReturnResult addCompany(String memberId, String bandCode) {
		return getRelieveCompanyList(memberId, bandCode);
	}

	public ReturnResult joinCompany(Context context, String memberId, int companyId) {
		// joinCompany calls changeCompany and bindCompany calls relieveCompany, each with the
		// context, member id and company id.
		return changeCompany(context, memberId, companyId);
	}

	public ReturnResult bindCompany(Context context, String memberId, int companyId) {
		return relieveCompany(context, memberId, companyId);
	}

	// 医生、医院
	public GetBaseInfoExResult getBaseInfoEx(String orderId) {
		return getBaseInfo(orderId);
	}

	public GetDoctorInfoV3Result getConsultedDoctors(String guid, String pageIndex, String pageSize, String keyword) {
		return getMyConsultedDoctors(guid, pageIndex, pageSize, keyword);
	}

	public GetDoctorInfoV3Result getFavoriteDoctors(String guid, String pageIndex, String pageSize, String keyword) {
		return getMyAtDoctors(guid, pageIndex, pageSize, keyword);
	}

	public ViewReadReviewsResult getViewReadReviews(String doctorId, String consultantId, String type,
			String pageIndex, String pageSize, String filter) {
		// The review type moves behind the page arguments for the callee: doctor, consultant, page
		// index, page size, type, filter.
		return getReadReviews(doctorId, consultantId, pageIndex, pageSize, type, filter);
	}

	public ApiResult toggleFavorite(String guid, String doctorId, String atOrAttent) {
		return atDoctor(guid, doctorId, atOrAttent);
	}

	public ApiResult requestDoctorCall(String guid, String doctorId, String consultantId, String memberRegCode) {
		return memberConsulte(guid, doctorId, consultantId, memberRegCode);
	}

	public ApiResult submitEvaluation(String consultId, String doctorId, String content, String score,
			String memberId, String items) {
		// The callee order is doctor, score, items, consult id, member id, content, unlike this
		// method's parameters.
		return evaluateDoctor(doctorId, score, items, consultId, memberId, content);
	}

	/** 按医院列表和会员查医生。 */
	public GetDoctorInfoV3Result getHospitalList(String hospitals, String memberKey, String pageSize) {
		// The member key goes in the second slot; the third slot is fixed at "0" and the fourth
		// and sixth at empty strings, with pageSize fifth.
		return getDotoceList(hospitals, memberKey, "0", "", pageSize, "");
	}

	public GetHospitalInfoResult getHospitalsByPhone(String mobile) {
		return getHospitalListBySjhm(mobile);
	}

	public GetHospitalInfoResult searchHospitals(String keyword) {
		return getHospitalListByKeyword(keyword);
	}

	// 健康档案：报告、检验单、病历、处方
	public DzdaResults queryReports(String patientId, String orderId, String status, ReportType reportType) {
		// queryReports and queryRecords with a ReportType make the same getReportList call.
		return getReportList(patientId, orderId, status, reportType);
	}

	public DzdaResults queryRecords(String patientId, String orderId, String status, ReportType reportType) {
		return getReportList(patientId, orderId, status, reportType);
	}

	/** 按查询密码找医院的报告：会员由会话 GUID 认出，不按报告编号筛选。 */
	public QueryRepListResult queryReports(String memberId, String publishId, String mobile, String password) {
		// Same callee as queryReportList, but with the mobile in the second slot and an empty
		// report id.
		return getThirdPartyReport(publishId, mobile, password, "");
	}

	public QueryRepListResult queryReportsWithUrl(String memberId, String publishId, String mobile,
			String password, String url) {
		return getRepListByPwd(publishId, mobile, password, "", url);
	}

	public QueryRepListResult queryHospitalReport(String userId, String publishId, String mobile, String testDate,
			String url) {
		// The callee order is publish id, mobile, test date, user id, url.
		return queryRepByMobile(publishId, mobile, testDate, userId, url);
	}

	public QueryRepListResult queryReportList(String memberId, String password, String publishId, String reportId) {
		// Here the member id fills the slot that queryReports gives the mobile, and the report id
		// is passed through.
		return getThirdPartyReport(publishId, memberId, password, reportId);
	}

	public QueryRepListResult queryReportByName(String userId, String mobile, String publishId, String reportId,
			String url) {
		// queryReportsWithUrl and queryReportByName share getRepListByPwd; this one passes the
		// user id where the other passes the password, and a report id instead of an empty string.
		return getRepListByPwd(publishId, mobile, userId, reportId, url);
	}

	public QueryRepListResultSF queryRepList(String baseUrl, String patientId) {
		return getRepListByPassword(baseUrl, patientId);
	}

	public QueryRepListResultSF queryBranchReports(String baseUrl, String orderId, String publishId, String userId,
			String password) {
		return queryRepByPassword(baseUrl, orderId, publishId, userId, password);
	}

	public QueryRepListResultSF saveReport(String baseUrl, String orderId, String mobile, String name) {
		// saveReport issues the mobile-and-name query and returns its bound list.
		return queryRepByMobileAndName(baseUrl, orderId, mobile, name);
	}

	public String getReportDetail(String baseUrl, String organId, String centerId, String password) {
		// Both detail methods return the raw response text unbound.
		return getPhysicalInfo(baseUrl, organId, centerId, password);
	}

	public String getReportDetailWithCharge(String baseUrl, String organId, String centerId, String password) {
		return getReportPhysicalInfo(baseUrl, organId, centerId, password);
	}

	public String fetchReportUrl(String url, String memberId, String password) {
		// fetchReportUrl and queryDzdaByUrl make the same updatePushStatus call and return its raw
		// text.
		return updatePushStatus(url, memberId, password);
	}

	public ReportDetailResults getReportDetails(String hybh, String jcjgbh) {
		return getReportDetail(hybh, jcjgbh);
	}

	public TemplateResults getTemplates(String hybh, String ryid) {
		return getReportRecdTemplate(hybh, ryid);
	}

	public ReportImageDetailResults operateReportImage(OperateReportImageParam param) {
		// operateReportImage and queryReportImageDetails make the same operateImageReport call.
		return operateImageReport(param);
	}

	public ReportAnalysisResult queryReportAnalysis(ReportAnalysisEntryEntity entity) {
		return getReportAnalysis(entity);
	}

	public LabReportListResults queryLabReports(String hybh, String hospitalBh, String name, String userId,
			String password) {
		return queryJydByPassword(hybh, hospitalBh, name, userId, password);
	}

	public LabReportListResults queryLabReportsByKey(String hybh, String hospitalBh, String mobile, String name,
			String guid) {
		// The name precedes the mobile for the callee, the reverse of this method's parameters.
		return queryJydByMobile(hybh, hospitalBh, name, mobile, guid);
	}

	public MedicalRecordListResults queryMedicalRecords(String hybh, String hospitalBh, String mobile, String name) {
		// The callee takes the mobile first, then member number, name and hospital number.
		return queryDzblByMobile(mobile, hybh, name, hospitalBh);
	}

	public MedicalRecordListResults queryRecords(String orderId, String hybh, String hospitalBh, String name,
			String password) {
		// 按查询账号和密码：请求体是 会员编号、医院编号、账号、密码的 MD5；成员编号只用于回填。
		return queryDzblByPassword(hybh, orderId, hospitalBh, name, password);
	}

	public MedicalRecordItemResults getCaseHistoryItems(String hybh, String dzblbh, String yybh, String verifyId) {
		return queryDzblItems(hybh, dzblbh, yybh, verifyId);
	}

	public PrescriptionFileListResults queryPrescriptions(String orderId, String hybh, String hospitalBh,
			String name, String json) {
		// 同病历：请求体是 会员编号、医院编号、账号、密码的 MD5。
		return getCfListByCxzh(orderId, hybh, hospitalBh, name, json);
	}

	public PrescriptionFileListResults queryPrescriptionsByKey(String hybh, String hospitalBh, String sjhm,
			String json) {
		// The JSON parameter goes first for the callee, followed by member number, phone number
		// and hospital number.
		return getCfListBySjhm(json, hybh, sjhm, hospitalBh);
	}

	public GetPushListResult getPushList(String patientId, String mobile, String pageIndex) {
		// The request body is built from alternating element names and values, and the operation
		// name doubles as the SOAP action suffix in soapCall.
		String soap = SoapRequestBuilder.soap("GetPushList", "PatientId", patientId, "Mobile", mobile,
				"PageIndex", pageIndex);
		return soapCall(UrlConfig.pushMsgUrl, "GetPushList", soap, GetPushListResult.class);
	}

	public GetPushListResult getInformeList(String patientId, String sessionId, String pageIndex) {
		// The session id is sent in the Mobile slot of the same GetPushList request.
		return getPushList(patientId, sessionId, pageIndex);
	}

	/** 通知：推送中报告以外的消息（报告的推送由 getPushList 给出）。 */
	public GetPushListResult getNotificationList(String patientId, String sessionId, String pageIndex) {
		// Same endpoint as getPushList but the GetNoticeList operation, with no Mobile element.
		String soap = SoapRequestBuilder.soap("GetNoticeList", "PatientId", patientId, "PageIndex", pageIndex);
		return soapCall(UrlConfig.pushMsgUrl, "GetNoticeList", soap, GetPushListResult.class);
	}

	// 资讯、百科
	public List<NewsItem> getRelatedNews(Context context, String categoryId, String keyword, String pageSize,
			String pageIndex, String order) {
		return getNewsList(context, categoryId, keyword, pageSize, pageIndex, order);
	}

	public List<NewsItem> getFavoriteNews(Context context, String pageSize, String pageIndex) {
		// The authentication triple from the context becomes the Code, Name and Remark query
		// parameters alongside the paging values.
		StringTriple auth = SoapRequestBuilder.buildAuthInfo(context);
		String url = SoapRequestBuilder.url(UrlConfig.newsFavoriteListUrl, "Code", auth.code, "Name", auth.name,
				"Remark", auth.remark, "PageSize", pageSize, "PageIndex", pageIndex);
		// The URL is fetched as plain text and bound as a list; a null or empty response returns
		// null, and an object without data or list gives an empty list.
		return readList(NetworkClient.fetchStaticString(url), NewsItem.class);
	}

	public String postFavorite(Context context, String newsId) {
		return postFirstNewsForm(context, newsId);
	}

	public String praise(Context context, String newsId) {
		return postSecondNewsForm(context, newsId);
	}

	/** 为体检项目解读点赞：设备号、医院编号、项目编号。 */
	public String praiseWiki(String deviceId, String hospitalCode, String itemCode) {
		// Posts a form with the three fields and returns the raw response text unparsed.
		return NetworkClient.postForm(UrlConfig.newsEnjoyUrl,
				SoapRequestBuilder.form("SBBH", deviceId, "YYBH", hospitalCode, "XMBH", itemCode));
	}

	public BaikeCollectListResultJson getFavoriteBaike(Context context, int pageSize, int pageIndex) {
		// pageIndex is passed ahead of pageSize for the callee, the reverse of this method's
		// parameters.
		return getBaikeCollectList(context, pageIndex, pageSize);
	}

	public SimpleStatusJson setBaikeCollect(Context context, String ywbs, BaikeCollectInfoLB lb,
			BaikeIsCollectStutas status) {
		return collectBaike(context, ywbs, lb, status);
	}

	public GetSickList getChangedSickList(String url, String yybh, String time) {
		return getSickChangedList(url, yybh, time);
	}

	public GetSickList getChangedAbnormalSickList(String url, String yybh, String time) {
		// Identical to getChangedSickList; the same arguments reach getSickChangedList.
		return getSickChangedList(url, yybh, time);
	}

	/** 疾病详情（JSON）。 */
	public Sick getSickDetail(String url) {
		// The detail URL is fetched as text and bound by read, as JSON or XML depending on its
		// first character.
		return read(NetworkClient.fetchStaticString(url), Sick.class);
	}

	public GetSicknessInfoList getSicknessInfoList(String param, NetworkClient.ProgressListener listener) {
		// Unlike soapCall, this posts through postSoapXmlWithRetryProgress, which receives the
		// listener.
		String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
				SoapRequestBuilder.NAMESPACE + "GetJBBKList", SoapRequestBuilder.buildGetJBBKListSoap(param), listener);
		// read returns null for a null or empty response, so a failed transfer gives null here.
		return read(response, GetSicknessInfoList.class);
	}

	public GetSeachSicknessJgInfo searchSickness(String param, NetworkClient.ProgressListener listener) {
		String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
				SoapRequestBuilder.NAMESPACE + "GetJBJGList", SoapRequestBuilder.buildGetJBJGListSoap(param), listener);
		return read(response, GetSeachSicknessJgInfo.class);
	}

	/** 疾病详情：状态和 SicknessInfoModel。 */
	public StatusResult queryDiseaseDetail(String code) {
		return soapCall(UrlConfig.bkXxcxWebServiceUrl, "GetJBXXModel", SoapRequestBuilder.buildGetJBXXModelSoap(code),
				StatusResult.class);
	}

	public DrugQueryResult getDrugCategories(String param, NetworkClient.ProgressListener listener) {
		String response = NetworkClient.postSoapXmlWithRetryProgress(UrlConfig.bkXxcxWebServiceUrl,
				SoapRequestBuilder.NAMESPACE + "GetYPBKList", SoapRequestBuilder.buildGetYPBKListSoap(param), listener);
		DrugQueryResult result = read(response, DrugQueryResult.class);
		if (result != null) {
			// 分类页按分组和子分组显示服务器的一级、二级分类
			result.groups = result.categories;
			result.children = result.subCategories;
		}
		return result;
	}

	public DrugQueryResult syncDrugs(String param, NetworkClient.ProgressListener listener) {
		// syncDrugs is the same request as getDrugCategories, alias fields included.
		return getDrugCategories(param, listener);
	}

	public DrugInfoResults getDrugsByCategory(String param, NetworkClient.ProgressListener listener) {
		return soapCall(UrlConfig.bkXxcxWebServiceUrl, "GetYPXXList", SoapRequestBuilder.buildGetYPXXListSoap(param),
				DrugInfoResults.class);
	}

	public DrugInfoResults getDrugsByName(String param, NetworkClient.ProgressListener listener) {
		return soapCall(UrlConfig.bkXxcxWebServiceUrl, "GetYPXXListByYPMC",
				SoapRequestBuilder.buildGetYPXXListByYPMCSoap(param), DrugInfoResults.class);
	}

	public DrugDetailResult getDrugDetail(String param, NetworkClient.ProgressListener listener) {
		return soapCall(UrlConfig.bkXxcxWebServiceUrl, "GetYPXXModel", SoapRequestBuilder.buildGetYPXXModelSoap(param),
				DrugDetailResult.class);
	}

	public DrugOrgResults queryDrugOrgList(String param, NetworkClient.ProgressListener listener) {
		return soapCall(UrlConfig.bkXxcxWebServiceUrl, "GetYPJGList", SoapRequestBuilder.buildGetYPJGListSoap(param),
				DrugOrgResults.class);
	}

	/** 检验（基因）百科分类和条目（GetJYBKList），参数为 JSON（GXSJ 为上次更新时间）。 */
	public LabClassificationResults queryGeneBaike(String json, NetworkClient.ProgressListener listener) {
		return getJybkList(json, listener);
	}

	public LabInfoResults getGeneInfo(String code, NetworkClient.ProgressListener listener) {
		return getJyjbxxModel(code, listener);
	}

	public LabExamDetailResults getScienceDetail(String id, NetworkClient.ProgressListener listener) {
		return getJykpmxList(id, listener);
	}

	public YPResults getSportCategories() {
		return getYdflList();
	}

	public YPResults getSportItems(String key) {
		return getYdInfoList(key);
	}

	public YDXXResults getSportDetail(String key) {
		return getYdxxModel(key);
	}

	public YDJGResults searchSports(String key) {
		return getYdjgList(key);
	}

	public ZZBKResults getSymptomList(String param, NetworkClient.ProgressListener listener) {
		return getZzbkList(param, listener);
	}

	public ZZBKResults getSymptomBaike(String param, NetworkClient.ProgressListener listener) {
		// getSymptomList and getSymptomBaike are the same call.
		return getZzbkList(param, listener);
	}

	public ZZXXResults getSymptomDetail(String param) {
		return getZzxxModel(param);
	}

	// 饮食
	public PrescriptionQueryListResults getQueryList() {
		return getCXLBList();
	}

	public PrescriptionKeywordResults queryCommonKeywords() {
		return getCXGJZList();
	}

	public PrescriptionCategoryResults getCategoryList(String wxlbId) {
		return getFLList(wxlbId);
	}

	public PrescriptionCategoryResults getCategoryListByKeyword(String keyword) {
		return getFLListByGJZ(keyword);
	}

	public PrescriptionCategoryDetailResults getCategoryDetails(int sid) {
		return getFLDetailList(sid);
	}

	public PrescriptionItemResults getItemList(String swflId) {
		return getSWXXList(swflId);
	}

	public PrescriptionItemResults getItemListByKeyword(String keyword) {
		return getSWXXListByGJZ(keyword);
	}

	public PrescriptionItemResults searchItems(String keyword) {
		// getItemListByKeyword and searchItems make the same keyword query.
		return getSWXXListByGJZ(keyword);
	}

	public PrescriptionItemResults getFavoriteDiet(String guid) {
		return getSCSWXXList(guid);
	}

	public DrugInfoDetailResults fetchDrugInfoDetail(String spid) {
		return getSPXXDetail(spid);
	}

	public PrescriptionFavoriteResults getFoodMaterialDetail(String guid) {
		return getSCXXDetail(guid);
	}

	public PrescriptionUsageRecordResults queryUsageRecords(String hospitalId, String patientId) {
		return getSYJLList(hospitalId, patientId);
	}

	public ApiResult queryDiet(int syxxId, String hospitalId, String recordId, int verification, String shareCode) {
		return operateSyjl(syxxId, hospitalId, recordId, verification, shareCode);
	}

	public ApiResult toggleFoodMaterialFavorite(int spId, String mobile, String patientId, boolean collect) {
		return operateSwsc(spId, mobile, patientId, collect);
	}

	public ApiResult updateFavorite(int spId, String mobile, String patientId, boolean collect) {
		// toggleFoodMaterialFavorite and updateFavorite are the same call with the same arguments.
		return operateSwsc(spId, mobile, patientId, collect);
	}

	public PrescriptionShareResults share(String orderId, String patientId, String name, YYCFShareType shareType) {
		return shareYYCF(orderId, patientId, name, shareType);
	}
	// 推送消息
	/** 某类推送消息的列表。 */
	public WSResult<List<PushMessage2>> getPushMessageList(String topicType, String topicCode, String title,
			String content, int pageIndex, int pageSize) {
		// Page numbers are sent as decimal strings and the two trailing arguments are fixed at 0;
		// the inherited status result is converted by toWsResult.
		return toWsResult(getTsJbxxInfor(topicType, topicCode, String.valueOf(pageIndex), String.valueOf(pageSize),
				0, 0));
	}

	/** 会员所关注医院的推送主题。 */
	public WSResult<List<PushMessage2>> getInformeHospitals(String memberId, String hospitals) {
		// The theme query's status result goes through toWsResult, like the message list.
		return toWsResult(getThemeMessages(memberId, hospitals));
	}

	/**
	 * Copies only status and data into a new WSResult; null stays null, and any other fields of
	 * the status result are dropped.
	 */
	private static WSResult<List<PushMessage2>> toWsResult(StatusResult<List<PushMessage2>> result) {
		if (result == null) {
			return null;
		}
		WSResult<List<PushMessage2>> ws = new WSResult<List<PushMessage2>>();
		ws.status = result.status;
		ws.data = result.data;
		return ws;
	}

	// 检验单、拍照报告解读
	/** 按账号密码查检验单。 */
	public LabReportDetailResult getLabReportDetail(String hospitalId, String userName, String password,
			String deviceId) {
		// The SOAP builder takes the device id first, ahead of hospital, user name and password.
		return soapCall(UrlConfig.kkzxJydWebServiceUrl, "QueryJYDByPWD",
				SoapRequestBuilder.buildQueryJYDByPWDSoap(deviceId, hospitalId, userName, password),
				LabReportDetailResult.class);
	}

	/** 拍照报告的解读结果列表。 */
	public ListResult queryCheckupList(String patientId, String reportId, String batch, PZJDType type) {
		// Both image-report calls post to the report service and bind a ListResult; they differ in
		// operation name and in the last argument.
		return soapCall(UrlConfig.kkzxReportWebServiceUrl, "GetImageReportResults",
				SoapRequestBuilder.buildGetImageReportResultsSoap(patientId, reportId, batch, type), ListResult.class);
	}

	/** 提交拍照报告是否需要解读，返回解读结果列表。 */
	public ListResult queryRecord(String patientId, String reportId, String batch, String isDiagnosis) {
		return soapCall(UrlConfig.kkzxReportWebServiceUrl, "SetImageReportResults",
				SoapRequestBuilder.buildSetImageReportResultsSoap(patientId, reportId, batch, isDiagnosis),
				ListResult.class);
	}

	public ReportDetailResults queryReportDetails(OperateReportParam param) {
		return operateReport(param);
	}

	public ReportImageDetailResults queryReportImageDetails(OperateReportImageParam param) {
		return operateImageReport(param);
	}

	/** 分享拍照报告：按设备、报告、咨询类别和分析类别（JSON）取分享链接。 */
	public StatusJson queryReport(String json) {
		return getImageLink(json);
	}

	/** 会员所在企业的编号。 */
	public ReturnResult queryQybh(String memberId) {
		return getCompanyInfor(memberId);
	}

	public ReturnResult queryHospitalCode(String key) {
		// queryQybh and queryHospitalCode make the same getCompanyInfor call as getCompanyInfo and
		// fetchCompanyInfo.
		return getCompanyInfor(key);
	}

	public String queryDzdaByUrl(String url, String account, String password) {
		return updatePushStatus(url, account, password);
	}
}
