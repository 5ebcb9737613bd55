/*
 * Part of the stand-in for the app's servers (stubs/server): the update file (/apk/app.xml), the
 * agreement and help pages, the news REST API (/apiGene/News/...), placeholder images (/img/...) and
 * the shop's pages and its sign-in of app users (/v2/...).
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class RestHandler {
	private static final String HTML = "text/html; charset=utf-8";
	private final Store store;
	/** The shop's sessions: KDTSESSIONID to the app user's id. */
	private final Map<String, String> shopSessions = new java.util.concurrent.ConcurrentHashMap<String, String>();
	private final GeneHandler gene;

	RestHandler(Store store) {
		this.store = store;
		gene = new GeneHandler(store);
	}

	Reply handle(Req req) {
		String p = req.path;
		if (p.equals("/apk/app.xml")) {
			// "version" above the app's versionCode asks for an update; "must" makes it compulsory.
			return Reply.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><app>" + Soap.el("version", store.appVersion())
					+ Soap.el("name", "kkol.apk") + Soap.el("url", req.base + "/apk/kkol.apk")
					+ Soap.el("description", "版本 " + store.appVersion() + "：问题修复与体验优化。")
					+ Soap.el("must", store.appMust()) + Soap.el("show_consult_doctor", "true") + "</app>");
		}
		if (p.equals("/apk/app_agreement.html")) {
			return page("用户协议", "使用本应用即表示您同意妥善保管账号，并对所填写的健康信息的真实性负责。");
		}
		if (p.equals("/web/message.aspx") && store.message(req.param("id")) != null) { // a pushed message's page
			return page((String) store.message(req.param("id")).get("title"), (String) store.message(req.param("id")).get("content"));
		}
		if (p.endsWith("/im/index")) {
			// the customer-service chat (an outside web service, a live chat with staff) is not rebuilt: a plain page
			return page("在线客服", "在线客服页面：" + req.path);
		}
		if (p.startsWith("/web/help") && req.param("type").equals("kkol_tjtc")) {
			// an organisation's home page (the report's 机构主页 tab): its buttons call the app's CheckedLogin bridge
			Map<String, Object> h = store.hospitals("", "").stream().filter(x -> x.get("yybh").equals(req.param("YYBH"))).findFirst().orElse(Map.of());
			return Reply.text(200, HTML, "<html><head><meta charset=\"utf-8\"><title>机构主页</title><script>function LoginMessage(member, guid, phone)"
					+ " { document.getElementById('who').innerText = '会员 ' + member + '，手机 ' + phone; }</script></head><body><h3>"
					+ Soap.esc(String.valueOf(h.getOrDefault("yymc", "体检机构"))) + "</h3><p>" + Soap.esc(h.getOrDefault("yydz", "") + " " + h.getOrDefault("yydh", ""))
					+ "</p><p id=\"who\"></p><button onclick=\"CheckedLogin.Message()\">我的信息</button>"
					+ "<button onclick=\"CheckedLogin.HealthyMall()\">健康商城</button><button onclick=\"CheckedLogin.GoOnPay()\">继续支付</button></body></html>");
		}
		if (p.startsWith("/web/help")) {
			return page("帮助", "帮助主题：" + req.param("type"));
		}
		if (p.equals("/v2/buyer/kdtunion/index.json")) {
			// The shop's sign-in of an app user: a session for the user id, handed back as the KDTSESSIONID cookie.
			if (req.param("user_id").isEmpty()) {
				return Reply.json(Store.row("error_response", Store.row("code", 40001, "msg", "user_id is empty")));
			}
			String session = java.util.UUID.randomUUID().toString().replace("-", "");
			shopSessions.put(session, req.param("user_id"));
			Reply reply = Reply.json(Store.row("response", Store.row("user_id", req.param("user_id"))));
			reply.cookie = "KDTSESSIONID=" + session + "; Path=/";
			return reply;
		}
		if (p.startsWith("/admin/hygrzx/")) {
			// The checkup portal's pages (a member's checkup orders, in a WebView) are not rebuilt: a plain page.
			return page("体检订单", "体检订单页面：" + req.path);
		}
		if (p.startsWith("/v2/")) {
			// The shop's pages (a web shop the app shows in a WebView) are not rebuilt: a plain page.
			return page("商城", "商城页面：" + req.path);
		}
		if (p.startsWith("/photo/")) {
			byte[] photo = store.photo(req.path.substring("/photo/".length()));
			Reply reply = photo == null ? null : new Reply(200, p.endsWith(".png") ? "image/png" : "image/jpeg", photo);
			if (reply != null) reply.disposition = "attachment; filename=" + p.substring("/photo/".length());
			return reply;
		}
		if (p.startsWith("/img/")) {
			return image(p);
		}
		if (p.startsWith("/api/sick/") || p.startsWith("/apigene/sick/")) {
			return sick(req, p.substring(p.indexOf("/sick/") + "/sick/".length()));
		}
		if (p.startsWith("/apigene/jkzc/") || p.startsWith("/apigene/report/")) {
			return gene.handle(req);
		}
		if (p.startsWith("/apigene/news/")) {
			try {
				return news(req, p.substring("/apigene/news/".length()).replace("/", ""));
			} catch (Refused e) {
				return Reply.json(Store.row("success", false, "error", e.getMessage()));
			}
		}
		return null;
	}

	private Reply news(Req req, String action) {
		// The auth triple: Code = member id (empty for guests), Remark = device id.
		String reader = req.param("Code").isEmpty() ? req.param("Remark") : req.param("Code");
		switch (action) {
		case "category":
			return ok(Store.abs(req.base, store.newsCategories));
		case "list":
		case "zxdz":
			return ok(Store.abs(req.base, store.news(req.intParam("LB", 0), req.param("GJZ"), req.intParam("PageIndex", 1),
					req.intParam("PageSize", 10), reader)));
		case "view": {
			Map<String, Object> found = store.newsItem(req.intParam("ID", 0), reader);
			if (found == null) {
				throw new Refused("资讯不存在");
			}
			Map<String, Object> item = Store.abs(req.base, Arrays.asList(found)).get(0);
			List<Map<String, Object>> related = store.news((Integer) item.get("categoryId"), "", 1, 4, reader);
			related.removeIf(n -> n.get("id").equals(item.get("id")));
			return Reply.json(Store.row("id", item.get("id"), "html", "<h2>" + item.get("title") + "</h2><p>"
					+ item.get("description") + "</p>", "tags", Arrays.asList(item.get("categoryName")),
					"dzs", item.get("likeCount"), "fxcs", item.get("shareCount"), "isDz", item.get("isLiked"),
					"relatedList", Store.abs(req.base, related), "extraInfo", item));
		}
		case "favorite":
			if (!"POST".equals(req.method)) {
				return ok(Store.abs(req.base, store.favoriteNews(reader, req.intParam("PageIndex", 1), req.intParam("PageSize", 10))));
			}
			return mark(req, reader, "favorite");
		case "enjoy":
			return mark(req, reader, "like");
		case "share":
			return mark(req, reader, "share");
		case "inforcollect": {
			// LB: 0 gene disease, 1 disease, 2 drug, 3 symptom, 4 sport, 5 science card; Status 0 collects, 1 drops
			String[][] kinds = { { "labInfo", "JYJBBH", "JYJBMC" }, { "disease", "diseaseId", "MC" }, { "drug", "YPBH", "MC" },
					{ "symptom", "ZZBH", "MC" }, { "sport", "YDBH", "MC" }, { "labCard", "JYKPBH", "JYKPBT" } };
			int lb = req.intParam("LB", -1);
			List<Map<String, Object>> found = lb < 0 || lb >= kinds.length ? new ArrayList<Map<String, Object>>()
					: store.catalog(kinds[lb][0], kinds[lb][1], req.param("YWBS"), "");
			if (req.param("Code").isEmpty() || found.isEmpty()) {
				throw new Refused("参数错误");
			}
			store.favoriteBaike(reader, String.valueOf(lb), new String[] { "基因疾病", "疾病", "药品", "症状", "运动", "科普" }[lb], req.param("YWBS"), (String) found.get(0).get(kinds[lb][2]),
					"0".equals(req.param("Status")));
			// the app shows "error" on success too
			return Reply.json(Store.row("success", true, "error", "0".equals(req.param("Status")) ? "收藏成功" : "已取消收藏"));
		}
		case "sharelink":
		case "imagelink":
			// the link a shared article (or report photo) carries: its (encrypted) parameter on the news page's address
			return Reply.json(Store.row("success", true, "error", "", "url",
					req.base + "/web/news?p=" + java.net.URLEncoder.encode(req.param("pramList"), java.nio.charset.StandardCharsets.UTF_8)));
		case "inforcollectlist":
			return Reply.json(Store.row("success", true, "error", "", "baikeCollectList", Store.page(
					new ArrayList<Map<String, Object>>(store.baikeFavorites(reader)), req.intParam("PageIndex", 1), req.intParam("PageSize", 10))));
		default:
			return null;
		}
	}

	/**
	 * The checkup-item (TJXM*) and abnormal-result (Sick*) encyclopedia lists: categories, a page of
	 * entries (of a category, FLBH, or holding a keyword, GJZ), and the entries changed after XGSJ.
	 */
	private Reply sick(Req req, String action) {
		if (action.equals("getpzjd")) {
			// a checkup item's wiki (XMMC: its name): its sections and the other items of its category
			List<Map<String, Object>> found = store.catalog("tjxm", "name", req.param("XMMC"), "");
			if (found.isEmpty()) {
				return Reply.json(Store.row("error", "没有找到该项目"));
			}
			Map<String, Object> item = found.get(0);
			List<Map<String, Object>> related = new ArrayList<Map<String, Object>>(store.catalog("tjxm", "FLBH", (String) item.get("FLBH"), ""));
			related.remove(item);
			// the first two directories head the page: the item's own, with no content, then its first section
			List<Map<String, Object>> dirs = new ArrayList<Map<String, Object>>(store.catalog("tjxmReading", "id", (String) item.get("id"), ""));
			dirs.add(0, Store.row("code", "0", "isCategory", "0", "name", item.get("name"), "content", ""));
			return Reply.json(Store.row("itemName", item.get("name"), "itemCode", item.get("id"), "directories",
					dirs, "relatedItems", related, "likeCount", "0", "isLiked", "0"));
		}
		String kind = action.startsWith("tjxm") ? "tjxm" : "sick";
		String what = action.substring(kind.length());
		if (what.equals("category")) {
			// departments, each with its categories as children
			Map<Object, Map<String, Object>> depts = new java.util.LinkedHashMap<Object, Map<String, Object>>();
			for (Map<String, Object> c : store.catalog(kind + "Category", null, "", "")) {
				Map<String, Object> dept = depts.computeIfAbsent(c.get("deptId"),
						k -> Store.row("ID", k, "Name", c.get("deptName"), "children", new ArrayList<Object>()));
				((List<Object>) dept.get("children")).add(Store.row("ID", c.get("id"), "Name", c.get("name")));
			}
			return Reply.json(Store.row("status", Store.row("code", 0, "message", ""), "data", new ArrayList<Object>(depts.values())));
		}
		if (what.equals("detail")) {
			// one entry's interpretation, its sections marked 【—name—】; by its ID, else by its name (GJZ, or FLBH from the search)
			List<Map<String, Object>> found = store.catalog(kind, "id", req.param("ID"), "");
			for (String byName : new String[] { "GJZ", "FLBH" }) {
				if (found.isEmpty()) found = store.catalog(kind, "name", req.param(byName), "");
			}
			List<Map<String, Object>> reading = found.isEmpty() ? found : store.catalog(kind + "Reading", "id", (String) found.get(0).get("id"), "");
			if (found.isEmpty() || reading.isEmpty()) {
				return Reply.json(Store.row("errorMessage", "没有找到解读"));
			}
			return Reply.json(Store.row("diseaseName", found.get(0).get("name"), "diseaseCode", found.get(0).get("id"), "diseaseDiagnoses",
					Arrays.asList(Store.row("name", found.get(0).get("name"), "description", reading.get(0).get("text")))));
		}
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : store.catalog(kind, null, "", "")) {
			boolean inCategory = req.param("FLBH").isEmpty() || e.get("FLBH").equals(req.param("FLBH"));
			boolean changed = ((String) e.get("updateTime")).compareTo(req.param("XGSJ")) > 0;
			if (what.equals("list") ? inCategory && ((String) e.get("name")).contains(req.param("GJZ"))
					: what.equals("changedlist") && changed) {
				Map<String, Object> item = new java.util.LinkedHashMap<String, Object>(e);
				item.remove("FLBH");
				all.add(item);
			}
		}
		if (!what.equals("list") && !what.equals("changedlist")) {
			return null;
		}
		List<Map<String, Object>> page = Store.page(all, req.intParam("PageIndex", 1), req.intParam("PageSize", 0));
		return Reply.json(Store.row("data", page, "childData", new ArrayList<Object>(), "recordCount", all.size()));
	}

	/** ID is a news id, or the favorite screen's JSON [{"ID":"5","Enjoy":true}] that sets the state. */
	private Reply mark(Req req, String reader, String kind) {
		String id = req.param("ID");
		Boolean state = null;
		Matcher m = Pattern.compile("\"ID\"\\s*:\\s*\"?(\\d+)\"?.*?\"Enjoy\"\\s*:\\s*(true|false)").matcher(id);
		if (m.find()) {
			id = m.group(1);
			state = Boolean.valueOf(m.group(2));
		}
		if (reader.isEmpty() || !id.matches("\\d+")) {
			throw new Refused("参数错误");
		}
		Map<String, Object> item = store.markNews(Integer.parseInt(id), reader, kind, state);
		// result: the like count after a praise (the article page shows it)
		return Reply.json(Store.row("success", true, "error", "", "result", String.valueOf(item.get("likeCount")),
				"data", Store.abs(req.base, Arrays.asList(item)).get(0)));
	}

	private static Reply ok(List<Map<String, Object>> data) {
		return Reply.json(Store.row("success", true, "error", "", "data", new ArrayList<Object>(data)));
	}

	private static Reply page(String title, String text) {
		return Reply.text(200, HTML, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + Soap.esc(text) + "</p></body></html>");
	}

	/** A plain placeholder picture, one solid colour per name. */
	private static Reply image(String path) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Reply(200, "image/png", out.toByteArray());
	}
}
