/*
 * Part of the stand-in for the app's servers (stubs/server): the recharge shop's product list
 * (/InterFace/Alpay/Show.aspx) and the payment stand-ins. A payment service is not rebuilt and this
 * server grants no credit by any route: the Alipay web page says the order is unpaid, and a phone
 * recharge card is not accepted.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

final class PayHandler {

	/** The Kangbi products (one for each of the recharge screen's six choices): code, name, description, amount (yuan). */
	private static final String[][] PRODUCTS = { { "KB10", "康币", "10元（10康币）", "10" }, { "KB30", "康币", "30元（30康币）", "30" },
			{ "KB50", "康币", "50元（50康币）", "50" }, { "KB100", "康币", "100元（100康币）", "100" },
			{ "KB200", "康币", "200元（200康币）", "200" }, { "KB500", "康币", "500元（500康币）", "500" } };

	Reply handle(Req req) {
		switch (req.path.substring(req.path.indexOf("/interface/") + "/interface/".length())) {
		case "alpay/show.aspx": {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Products>");
			for (String[] p : PRODUCTS) {
				sb.append("<Product>").append(Soap.el("Code", p[0])).append(Soap.el("Name", p[1]))
						.append(Soap.el("Description", p[2])).append(Soap.el("Amount", p[3])).append("</Product>");
			}
			return Reply.xml(sb.append("</Products>").toString());
		}
		case "alpayweb/trade.aspx":
			return Reply.text(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>支付</title></head>"
					+ "<body><h3>订单未支付</h3><p>商品 " + Soap.esc(req.param("SPMC")) + "，金额 " + Soap.esc(req.param("JE"))
					+ " 元：支付服务不可用，订单未支付，账户未入账。</p></body></html>");
		case "kq99bill/czk/sendex.aspx":
			return Reply.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>"
					+ Soap.status(1, "充值卡支付不可用，账户未入账", "") + "</Result>");
		default:
			return null;
		}
	}
}
