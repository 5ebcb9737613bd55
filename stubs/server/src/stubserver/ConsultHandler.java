/*
 * Part of the stand-in for the app's servers (stubs/server): the doctor-consultation JSON API,
 * /InterFace/webservice/WebApi.aspx?type=N, answering {"ReturnSuccess","ReturnMsg","ReturnValue",
 * "ResultList"}: the member's unread replies (23) and the doctor lists (15, 25, 26, 31). The types
 * whose parameters travel AES-encrypted in ParamList are not answered yet.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.util.List;
import java.util.Map;

final class ConsultHandler {
	private final Store store;

	ConsultHandler(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		switch (req.param("type")) {
		case "23": {
			Store.User u = store.user(req.param("HYBH"));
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
		default:
			return null;
		}
	}

	private static Reply doctors(Req req, List<Map<String, Object>> all, int size) {
		List<Map<String, Object>> page = Store.page(all, req.intParam("PageIndex", 1), size);
		return ok(Store.row("YSList", Store.abs(req.base, page), "Recordcount", String.valueOf(all.size())));
	}

	private static Reply ok(Map<String, Object> result) {
		return Reply.json(Store.row("ReturnSuccess", 0, "ReturnMsg", "", "ReturnValue", "", "ResultList", List.of(result)));
	}
}
