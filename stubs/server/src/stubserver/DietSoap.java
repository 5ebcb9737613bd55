/*
 * Part of the stand-in for the app's servers (stubs/server): the diet SOAP operations of
 * YYCF_SWCX.asmx: query lists and keywords, food categories, foods by category or keyword, food
 * detail, and a member's favorite foods. Several requests carry a JSON object as their parameter.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DietSoap {
	private static final String[] FOOD = { "SWBH", "GX", "MC", "TBLJ", "FLDH" };
	private final Store store;

	DietSoap(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		Soap s = req.soap;
		try {
			String inner = answer(s, req.base);
			return inner == null ? null : Reply.xml(Soap.reply(s.op, inner));
		} catch (Refused e) {
			return Reply.xml(Soap.reply(s.op, Soap.status(1, e.getMessage(), "")));
		}
	}

	private String answer(Soap s, String base) {
		String arg = s.arg(0);
		switch (s.op) {
		case "GetCXLBList": {
			StringBuilder sb = new StringBuilder(Soap.ok("")).append("<QueryList>");
			for (Map<String, Object> q : store.catalog("dietQuery", null, "", "")) {
				sb.append("<YYCF_CXLB>").append(Soap.el("LBBH", q.get("LBBH"))).append(Soap.el("LBMC", q.get("LBMC")))
						.append(Soap.list("GJZList", "YYCF_CXGJZ", keywords(store.catalog("dietKeyword", "LBBH", (String) q.get("LBBH"), ""))))
						.append("</YYCF_CXLB>");
			}
			return sb.append("</QueryList>").toString();
		}
		case "GetCXGJZList":
			return Soap.ok("") + Soap.list("KeywordList", "YYCF_CXGJZ", keywords(store.catalog("dietKeyword", null, "", "")));
		case "GetFLDetailList": {
			// The categories of a diet type (FLDH: 1 dishes, 2 food materials; 0 all), as details.
			List<Map<String, Object>> cats = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : store.catalog("dietCategory", null, "", "")) {
				if (!arg.matches("[1-9]\\d*") || String.valueOf(c.get("FLDH")).equals(arg)) cats.add(c);
			}
			return Soap.ok("") + Soap.list("CategoryDetailList", "YYCF_FLXX", Store.abs(base, pick(cats, "FLBH", "FLMC", "JLS", "TPLJ", "TBLJ", "JJ")));
		}
		case "GetFLList":
		case "GetFLListByGJZ": {
			// The foods of the search {GJZ, SearcharFilter}, and for each diet type (食谱, 食材) the categories
			// holding some of them with their number (JLS); the app adds 全部, the sum.
			StringBuilder types = new StringBuilder("<CategoryList>");
			for (int type = 1; type <= 2; type++) {
				List<Map<String, Object>> cats = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> c : store.catalog("dietCategory", "FLDH", String.valueOf(type), "")) {
					Map<String, Object> counted = new java.util.LinkedHashMap<String, Object>(c);
					counted.put("JLS", foods((String) c.get("FLBH"), arg).size());
					if (!counted.get("JLS").equals(0)) cats.add(counted);
				}
				if (!cats.isEmpty()) types.append("<YYCF_FLLB>").append(Soap.el("FLMC", type == 1 ? "食谱" : "食材"))
						.append(Soap.list("FlxxList", "YYCF_FLXX", Store.abs(base, pick(cats, "FLBH", "FLMC", "JLS", "TPLJ", "TBLJ", "JJ")))).append("</YYCF_FLLB>");
			}
			return Soap.ok("") + types.append("</CategoryList>") + Soap.list("ItemList", "YYCF_SWJJ", Store.abs(base, pick(foods("", arg), FOOD)));
		}
		case "GetSWXXList":
		case "GetSWXXListByGJZ": {
			// A category id, or the search JSON (the filter result's: {FLDH, FLBH, Pagesize, PageIndex,
			// SearcharFilter, GJZ}).
			boolean json = arg.startsWith("{");
			List<Map<String, Object>> all = json ? foods(Soap.jsonField(arg, "FLBH"), arg) : foods(arg, "");
			return Soap.ok("") + Soap.list("ItemList", "YYCF_SWJJ", Store.abs(base, pick(paged(all, arg), FOOD)));
		}
		case "GetSPXXDetail": {
			// {SPBH: food id, HYBH: member id}
			List<Map<String, Object>> found = store.catalog("food", "SWBH", Soap.jsonField(arg, "SPBH"), "");
			if (found.isEmpty()) {
				throw new Refused("食物不存在");
			}
			Map<String, Object> f = Store.abs(base, found).get(0);
			List<Map<String, Object>> related = foods((String) f.get("FLBH"), "");
			related.removeIf(r -> r.get("SWBH").equals(f.get("SWBH")));
			String info = Soap.row("DrugInfo", Store.row("SPBH", f.get("SWBH"), "MC", f.get("MC"), "GX", f.get("GX"),
					"YL", f.get("YL"), "FL", f.get("FL"), "LB", store.catalog("dietCategory", "FLBH", (String) f.get("FLBH"), "").get(0).get("FLMC"), "CYZF", f.get("CYZF"), "TX", f.get("TBLJ"),
					"KW", f.get("KW"), "YYJX", f.get("YYJX"), "ZZTS", f.get("ZZTS"),
					"SFSC", store.isFavoriteFood(Soap.jsonField(arg, "HYBH"), f.get("SWBH"))));
			return Soap.ok("") + info + Soap.list("FavoriteList", "YYCF_SWJJ", Store.abs(base, pick(related, FOOD)));
		}
		case "GetSCXXDetail": {
			// A food material: {SCBH: food id, HYBH: member id}
			List<Map<String, Object>> found = store.catalog("food", "SWBH", Soap.jsonField(s.get("Guid"), "SCBH"), "");
			if (found.isEmpty()) {
				throw new Refused("食材不存在");
			}
			Map<String, Object> f = Store.abs(base, found).get(0);
			return Soap.ok("") + Soap.row("Favorite", Store.row("SCBH", f.get("SWBH"), "MC", f.get("MC"), "TP", f.get("TBLJ"),
					"YLJS", f.get("YL"), "YYFX", f.get("YYJX"), "SYZD", f.get("GX"), "WXTS", f.get("ZZTS"),
					"SFSC", store.isFavoriteFood(Soap.jsonField(s.get("Guid"), "HYBH"), f.get("SWBH"))));
		}
		case "OperateSYJL": {
			// Records a meal: SyxxId the diet type, HospitalId the dish or food, RecordId the user, Verification
			// the meal (1-4), ShareCode the day.
			Store.User u = store.user(s.get("RecordId"));
			if (u == null || store.catalog("food", "SWBH", s.get("HospitalId"), "").isEmpty()) {
				throw new Refused("记录失败");
			}
			store.add("meal", "member", u.memberId, "SYRQ", s.get("ShareCode"), "CB", num(s.get("Verification"), 0), "SWBH", s.get("HospitalId"));
			return Soap.ok("记录成功");
		}
		case "GetSYJLList": {
			// A member's (PatientId) recorded meals, one record per day and meal with its foods
			Store.User u = store.user(s.get("PatientId"));
			Map<String, List<Map<String, Object>>> meals = new java.util.TreeMap<String, List<Map<String, Object>>>();
			for (Map<String, Object> m : store.catalog("meal", "member", u == null ? "" : u.memberId, "")) {
				meals.computeIfAbsent(m.get("SYRQ") + "|" + m.get("CB"), k -> new ArrayList<Map<String, Object>>())
						.addAll(store.catalog("food", "SWBH", (String) m.get("SWBH"), ""));
			}
			StringBuilder records = new StringBuilder("<RecordList>");
			for (Map.Entry<String, List<Map<String, Object>>> e : meals.entrySet()) {
				String[] dayAndMeal = e.getKey().split("\\|");
				records.append("<YYCF_SYJL>").append(Soap.el("CB", dayAndMeal[1])).append(Soap.el("SYRQ", dayAndMeal[0].split(" ")[0] + " 00:00:00"))
						.append(Soap.list("SwjjList", "YYCF_SWJJ", Store.abs(base, pick(e.getValue(), FOOD)))).append("</YYCF_SYJL>");
			}
			return Soap.ok("") + records.append("</RecordList>");
		}
		case "OperateSWSC":
			// Collected: the current favorite state, which flips.
			store.favoriteFood(s.get("MemberId"), s.get("FoodId"), !"true".equalsIgnoreCase(s.get("Collected")));
			return Soap.ok("true".equalsIgnoreCase(s.get("Collected")) ? "已取消收藏" : "收藏成功");
		case "GetSCSWXXList": {
			// {HYBH, PageSize, PageIndex}
			String member = Soap.jsonField(arg, "HYBH");
			List<Map<String, Object>> favs = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> f : store.catalog("food", null, "", "")) {
				if (store.isFavoriteFood(member, f.get("SWBH"))) favs.add(f);
			}
			return Soap.ok("") + Soap.list("ItemList", "YYCF_SWJJ", Store.abs(base, pick(paged(favs, arg), FOOD)));
		}
		default:
			return null;
		}
	}

	/**
	 * Foods of the category (empty: all) whose name or efficacy holds the search's keyword and whose
	 * efficacy holds each function of its SearcharFilter (the search: a JSON object, a keyword or "").
	 */
	private List<Map<String, Object>> foods(String category, String search) {
		String keyword = keyword(search);
		java.util.regex.Matcher filter = java.util.regex.Pattern.compile("\"SearcharFilter\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(search);
		String[] functions = filter.find() ? filter.group(1).replace("\"", "").split(",") : new String[0];
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : store.catalog("food", null, "", "")) {
			boolean of = (category.isEmpty() || f.get("FLBH").equals(category))
					&& (((String) f.get("MC")).contains(keyword) || ((String) f.get("GX")).contains(keyword));
			for (String function : functions) {
				of &= ((String) f.get("GX")).contains(function.trim());
			}
			if (of) list.add(f);
		}
		return list;
	}

	private static String keyword(String arg) {
		if (!arg.startsWith("{")) {
			return arg;
		}
		String k = Soap.jsonField(arg, "GZJ");
		return k.isEmpty() ? Soap.jsonField(arg, "GJZ") : k;
	}

	private static List<Map<String, Object>> keywords(List<Map<String, Object>> rows) {
		return pick(rows, "GJZBH", "GJZMC");
	}

	private static List<Map<String, Object>> paged(List<Map<String, Object>> all, String json) {
		String size = Soap.jsonField(json, "PageSize"); // the filter result's paged search writes Pagesize
		return Store.page(all, num(Soap.jsonField(json, "PageIndex"), 1), num(size.isEmpty() ? Soap.jsonField(json, "Pagesize") : size, 0));
	}

	private static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : rows) {
			Map<String, Object> p = new java.util.LinkedHashMap<String, Object>();
			for (String k : keys) {
				p.put(k, r.get(k));
			}
			list.add(p);
		}
		return list;
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
