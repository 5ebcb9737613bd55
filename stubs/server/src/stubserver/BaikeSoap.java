/*
 * Part of the stand-in for the app's servers (stubs/server): the encyclopedia SOAP operations of
 * BK_XXCX.asmx for sports, symptoms, lab tests, diseases and drugs, answered from the Store's catalogs. Several
 * requests carry a JSON object in their one parameter (e.g. {"YDXXBH":..,"UserID":..}).
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BaikeSoap {
	private final Store store;

	BaikeSoap(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		Soap s = req.soap;
		try {
			String inner = answer(s.op, s.arg(0), req.base);
			return inner == null ? null : Reply.xml(Soap.reply(s.op, inner));
		} catch (Refused e) {
			return Reply.xml(Soap.reply(s.op, Soap.status(1, e.getMessage(), "")));
		}
	}

	private String answer(String op, String arg, String base) {
		switch (op) {
		case "GetYDFLList":
			return Soap.ok("") + Soap.list("YDXXList", "BK_YDInfo", pick(base, store.catalog("sportCategory", null, "", ""), "YDBH", "MC", "TPLJ"));
		case "GetYDInfoList": {
			List<Map<String, Object>> all = store.catalog("sport", "FL", Soap.jsonField(arg, "YDBH"), "");
			return Soap.ok("") + Soap.list("YDXXList", "BK_YDInfo", pick(base, paged(all, arg), "YDBH", "MC", "TPLJ"));
		}
		case "GetYDXXModel":
			return Soap.ok("") + Soap.row("YDXXModel", one(base, "sport", "YDBH", Soap.jsonField(arg, "YDXXBH"), "运动", arg, "4"));
		case "GetYDJGList": {
			List<Map<String, Object>> rows = found(arg, "YDJG", "sportCategory", "YDBH", "MC", "sport", "YDBH");
			for (Map<String, Object> r : rows) {
				List<Map<String, Object>> of = store.catalog(r.get("YDJGLB").equals("1") ? "sportCategory" : "sport", "YDBH", (String) r.get("YDJGBH"), "");
				r.put("YDJCTPLJ", of.get(0).get("TPLJ"));
			}
			return Soap.ok("") + Soap.list("YPJGList", "BK_YDJG", Store.abs(base, rows));
		}
		case "GetZZBKList": {
			// The parameter is the time of the app's last update: only later changes are sent.
			List<Map<String, Object>> changed = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : store.catalog("symptom", null, "", "")) {
				if (((String) r.get("GXSJ")).compareTo(arg) > 0) changed.add(r);
			}
			return Soap.ok("") + Soap.list("ZZXXList", "BK_ZZXX", pick(base, changed, "ZZBH", "MC", "BY", "FZ", "ZD", "JJ", "JP", "QP"))
					+ Soap.el("GXSJ", Store.now());
		}
		case "GetZZXXModel":
			return Soap.ok("") + Soap.row("ZZXXModel", one(base, "symptom", "ZZBH", Soap.jsonField(arg, "ZZXXBH"), "症状", arg, "3"));
		case "GetJYBKList":
			return Soap.ok("") + Soap.list("ClassifyList", "BK_JYJBFL", store.catalog("labClass", null, "", ""))
					+ Soap.list("InfoList", "BK_JYJBXX", store.catalog("labInfo", null, "", ""))
					+ Soap.list("CardList", "BK_JYKPLB", pick(base, store.catalog("labCard", null, "", ""), "JYKPBH", "SX", "JYKPBT", "GXSJ"))
					+ Soap.el("UpdateTime", Store.now());
		case "GetJYKPMXList":
			return Soap.ok("") + Soap.list("ItemList", "BK_JYKPMX", pick(base, store.catalog("labCardItem", "JYKPBH", Soap.jsonField(arg, "JYKPMXBH"), ""), "KPMXBH", "MC", "NR"))
					+ Soap.el("IsSc", collected(arg, "5", Soap.jsonField(arg, "JYKPMXBH")));
		case "GetJYJBXXModel": {
			Map<String, Object> info = one(base, "labInfo", "JYJBBH", Soap.jsonField(arg, "JYJBBH"), "检验项目", arg, "0");
			return Soap.ok("") + Soap.row("Info", Store.row("JYJBBH", info.get("JYJBBH"), "JYJBMC", info.get("JYJBMC"),
					"JJ", info.get("JJ"), "JKJY", info.get("JKJY"), "IsSC", info.get("IsSC")));
		}
		case "GetJBBKList":
			// {GXSJ: the app's last update, Type}: categories and the diseases
			return Soap.ok("") + Soap.list("JbflList", "BkJbfl", Store.abs(base, store.catalog("diseaseCategory", null, "", "")))
					+ Soap.list("JbxxList", "BaikeDiseaseInfo", diseases(store.catalog("disease", null, "", "")))
					+ Soap.el("Gxsj", Store.now());
		case "GetJBJGList": {
			// {Keyword, PageIndex, PageSize}: disease categories and diseases whose name holds the keyword
			List<Map<String, Object>> rows = found(arg, "org", "diseaseCategory", "categoryCode", "categoryName", "disease", "diseaseId");
			return Soap.ok("") + Soap.list("JbjgList", "BaikeOrganization", rows);
		}
		case "GetJBXXModel": {
			Map<String, Object> d = one(base, "disease", "diseaseId", Soap.jsonField(arg, "JBXXBH"), "疾病", arg, "1");
			return Soap.ok("") + Soap.row("Payload", Store.row("diseaseCode", d.get("diseaseId"), "diseaseName", d.get("MC"),
					"department", d.get("department"), "symptoms", d.get("symptoms"), "overview", d.get("overview"),
					"causes", d.get("causes"), "symptomDescription", d.get("symptoms"), "treatment", d.get("treatment"),
					"examination", d.get("examination"), "medication", d.get("medication"), "isCollected", d.get("IsSC")));
		}
		case "GetYPBKList":
			// {GXSJ, Type}: categories, sub-categories and drug names
			return Soap.ok("") + Soap.list("Categories", "BK_YPFL", Store.abs(base, store.catalog("drugCategory", null, "", "")))
					+ Soap.list("SubCategories", "BK_YPXXFL", store.catalog("drugSubCategory", null, "", ""))
					+ Soap.list("Drugs", "BK_YPXXX", drugNames())
					+ Soap.el("UpdateTime", Store.now());
		case "GetYPXXList":
		case "GetYPXXListByYPMC": {
			// {YPXXFLBH, PageIndex, PageSize} or {YPMC, PageIndex, PageSize}
			List<Map<String, Object>> all = op.equals("GetYPXXList")
					? store.catalog("drug", "YPXXFLBH", Soap.jsonField(arg, "YPXXFLBH"), "")
					: store.catalog("drug", null, "", Soap.jsonField(arg, "YPMC"));
			return Soap.ok("") + Soap.list("DrugInfoList", "BK_YPXXInfo", drugs(base, paged(all, arg)));
		}
		case "GetYPXXModel": {
			Map<String, Object> d = one(base, "drug", "YPBH", Soap.jsonField(arg, "YPXXBH"), "药品", arg, "2");
			Map<String, Object> detail = drugs(base, List.of(d)).get(0);
			detail.put("ZS", d.get("ZS"));
			detail.put("YL", d.get("YL"));
			detail.put("IsSC", d.get("IsSC"));
			return Soap.ok("") + Soap.row("DrugDetail", detail);
		}
		case "GetYPJGList": {
			List<Map<String, Object>> rows = found(arg, "YPJG", "drugSubCategory", "YPXXFLBH", "YPXXFLMC", "drug", "YPBH");
			return Soap.ok("") + Soap.list("DrugOrgList", "BK_YPJG", rows);
		}
		default:
			return null;
		}
	}

	/**
	 * A page of search results ({Keyword, PageIndex, PageSize}): the categories whose name holds the keyword
	 * (type "1"), then the entries whose MC does (type "2"), under the operation's keys: the prefix with
	 * BH, MC and LB (org: orgId, orgName, orgCategory).
	 */
	private List<Map<String, Object>> found(String arg, String prefix, String categories, String categoryId, String categoryName,
			String entries, String entryId) {
		boolean org = prefix.equals("org");
		String id = org ? "orgId" : prefix + "BH", name = org ? "orgName" : prefix + "MC", type = org ? "orgCategory" : prefix + "LB";
		String keyword = Soap.jsonField(arg, "Keyword");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store.catalog(categories, null, "", "")) {
			if (String.valueOf(c.get(categoryName)).contains(keyword)) rows.add(Store.row(id, c.get(categoryId), name, c.get(categoryName), type, "1"));
		}
		for (Map<String, Object> e : store.catalog(entries, null, "", keyword)) {
			rows.add(Store.row(id, e.get(entryId), name, e.get("MC"), type, "2"));
		}
		return paged(rows, arg);
	}

	private List<Map<String, Object>> drugNames() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : store.catalog("drug", null, "", "")) {
			list.add(Store.row("YPMC", d.get("MC"), "JP", d.get("JP"), "QP", d.get("QP")));
		}
		return list;
	}

	private static List<Map<String, Object>> diseases(List<Map<String, Object>> rows) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : rows) {
			list.add(Store.row("diseaseId", d.get("diseaseId"), "diseaseName", d.get("MC"), "initials", d.get("initials"),
					"fullPinyin", d.get("fullPinyin"), "categoryId", d.get("categoryId")));
		}
		return list;
	}

	private static List<Map<String, Object>> drugs(String base, List<Map<String, Object>> rows) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : rows) {
			list.add(Store.row("YPBH", d.get("YPBH"), "YPMC", d.get("MC"), "GSMC", d.get("GSMC"), "OTC", d.get("OTC"),
					"YB", d.get("YB"), "XY", d.get("XY"), "SFJY", d.get("SFJY"), "TPLJ", d.get("TPLJ")));
		}
		return Store.abs(base, list);
	}

	/** The one row of a catalog whose field holds the id, with IsSC "1" when the request's UserID collected it (favourite kind lb); refused when there is none. */
	private Map<String, Object> one(String base, String kind, String field, String id, String what, String arg, String lb) {
		List<Map<String, Object>> rows = store.catalog(kind, field, id, "");
		if (rows.isEmpty()) {
			throw new Refused(what + "不存在");
		}
		Map<String, Object> r = Store.abs(base, rows).get(0);
		r.put("IsSC", collected(arg, lb, id));
		return r;
	}

	private String collected(String arg, String lb, String id) {
		return store.isBaikeFavorite(Soap.jsonField(arg, "UserID"), lb, id) ? "1" : "0";
	}

	private static List<Map<String, Object>> paged(List<Map<String, Object>> all, String json) {
		return Store.page(all, num(Soap.jsonField(json, "PageIndex"), 1), num(Soap.jsonField(json, "PageSize"), 0));
	}

	private static List<Map<String, Object>> pick(String base, List<Map<String, Object>> rows, String... keys) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : rows) {
			Map<String, Object> p = new LinkedHashMap<String, Object>();
			for (String k : keys) {
				p.put(k, r.get(k));
			}
			list.add(p);
		}
		return Store.abs(base, list);
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
