/*
 * Part of the stand-in for the app's servers (stubs/server): the gene report service
 * (/apiGene/Report/GetGeneInfo) and the self-test pages (/apiGene/JKZC/...) that the app shows in a
 * WebView with its "JKZC" script bridge: the self-test, its result and the member's last result.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.util.Map;

final class GeneHandler {
	private static final String HTML = "text/html; charset=utf-8";
	/** The self-test's questions; a "yes" to each is the healthy answer. */
	static final String[] QUESTIONS = { "您每周运动三次以上吗？", "您每天睡足七小时吗？", "您每天吃蔬菜水果吗？",
			"您不吸烟吗？", "您每年体检一次吗？" };
	private final Store store;

	GeneHandler(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		String p = req.path;
		if (p.equals("/apigene/report/getgeneinfo")) {
			Map<String, Object> report = store.geneReport(req.param("user.OrganID"), req.param("user.PublishID"),
					req.param("user.EncryptPwd"));
			return report == null ? Reply.text(404, "text/plain; charset=utf-8", "报告不存在或密码错误") : Reply.json(report);
		}
		// The member (HYBH) or, for a guest, the device (SBBH) the results belong to.
		String who = req.param("HYBH").isEmpty() ? req.param("SBBH") : req.param("HYBH");
		String ids = "HYBH=" + Soap.esc(req.param("HYBH")) + "&amp;SBBH=" + Soap.esc(req.param("SBBH"));
		if (p.equals("/apigene/jkzc/index.html")) {
			StringBuilder form = new StringBuilder("<form action=\"JKZCJKZSResult\">");
			form.append(hidden("HYBH", req.param("HYBH"))).append(hidden("SBBH", req.param("SBBH")));
			for (int i = 0; i < QUESTIONS.length; i++) {
				form.append("<p>").append(QUESTIONS[i]).append(" <label><input type=\"radio\" name=\"q").append(i + 1)
						.append("\" value=\"1\">是</label> <label><input type=\"radio\" name=\"q").append(i + 1)
						.append("\" value=\"0\" checked>否</label></p>");
			}
			return page("健康自测", form.append("<input type=\"submit\" value=\"提交\"></form>").toString());
		}
		if (p.equals("/apigene/jkzc/jkzcjkzsresult")) {
			if (req.param("YWBS").isEmpty()) {
				int yes = 0;
				for (int i = 1; i <= QUESTIONS.length; i++) {
					yes += req.intParam("q" + i, 0) == 1 ? 1 : 0;
				}
				int score = yes * 100 / QUESTIONS.length;
				return result(store.saveSelfTest(who, score, score >= 80 ? "生活习惯良好，请继续保持。"
						: score >= 40 ? "部分生活习惯有待改善，建议制定健康计划。" : "生活习惯较差，建议尽快调整并定期体检。"), req, ids);
			}
			return result(store.selfTest("", req.param("YWBS")), req, ids);
		}
		if (p.equals("/apigene/jkzc/lastresult")) {
			return result(store.selfTest(who, ""), req, ids);
		}
		return null;
	}

	/** A result page with the bridge's buttons, or the way to the self-test when there is none. */
	private static Reply result(Map<String, Object> r, Req req, String ids) {
		String again = "<p><a href=\"Index.html?" + ids + "\">开始自测</a></p>";
		if (r == null) {
			return page("自测结果", "<p>暂无自测记录。</p>" + again);
		}
		return page("自测结果", "<p>得分：" + r.get("score") + "</p><p>" + r.get("conclusion") + "</p><p>测试时间："
				+ r.get("time") + "</p>" + again
				+ "<button onclick=\"JKZC.OnHealthPlan()\">健康习惯</button>"
				+ "<button onclick=\"JKZC.OnDietPlan()\">饮食计划</button>"
				+ "<button onclick=\"JKZC.OnAddReport('" + Soap.esc(req.param("SBBH")) + "')\">添加报告</button>"
				+ "<button onclick=\"JKZC.OnShare(location.href)\">分享</button>"
				+ "<button onclick=\"JKZC.OnFinish()\">返回</button>");
	}

	private static String hidden(String name, String value) {
		return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + Soap.esc(value) + "\">";
	}

	private static Reply page(String title, String body) {
		return Reply.text(200, HTML, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>");
	}
}
