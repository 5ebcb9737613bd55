/*
 * Part of the stand-in for the app's servers (stubs/server): the other patient SOAP operations
 * (Doctor.asmx, Consultant.asmx, KKZX_BGLR.asmx, pushmsg.asmx ...): ads and banners, family
 * members, feedback, log, push messages. Dispatched on the Body's operation element.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Answers the remaining patient SOAP operations, chosen by s.op, from the Store. handle wraps a
 * case's inner XML in Soap.reply, gives null for an operation not listed, and turns a Refused into
 * a status 1 reply carrying its message. who takes the member from the session guid, then from
 * each named request field in turn. Push, topic and feedback lists are paged with Store.page.
 * GetTheme keeps only the first message the store lists for each topicCode.
 */
final class PatientSoap {
	private final Store store;

	PatientSoap(Store store) {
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
		switch (s.op) {
		case "GetPicList": {
			// (position group, position, option, pageIndex, pageSize), e.g. ("G", "GG", ...) for the home banner
			List<Map<String, Object>> ads = store.ads(s.get("HospitalId") + "/" + s.get("Id"));
			return Soap.ok("") + Soap.list("AdList", "AdInfo", Store.abs(base, ads));
		}
		case "GetADList": {
			StringBuilder sb = new StringBuilder(Soap.ok(""));
			for (Map<String, Object> b : Store.abs(base, store.banners)) {
				sb.append(Soap.row("BannerItem", b));
			}
			return sb.toString();
		}
		case "GetMemberList":
			return Soap.ok("") + Soap.list("Members", "FamilyMember", store.family(who(s, "OrderId")));
		case "OperateMember": {
			User u = who(s, "MemberId", "Hybh");
			String type = s.get("Type");
			String code = s.get("PersonCode");
			Map<String, Object> m;
			if ("Add".equalsIgnoreCase(type) || "0".equals(type)) {
				// The member screen writes the name it shows as the nickname.
				m = store.addFamily(u, or(s.get("Nickname"), s.get("Name")), or(s.get("Relation"), s.get("RelationName")), or(s.get("Gender"), s.get("Sex")),
						or(s.get("BirthDate"), s.get("Birthday")));
				store.editFamily(u, (String) m.get("personCode"), Map.of("phone", s.get("Phone")));
			} else if ("Delete".equalsIgnoreCase(type) || "1".equals(type)) {
				m = store.deleteFamily(u, code.isEmpty() ? s.get("Id") : code);
			} else {
				Map<String, String> fields = new TreeMap<String, String>();
				for (String f : new String[] { "name", "relation", "gender", "birthDate", "idCard", "phone", "photoUrl" }) {
					fields.put(f, s.get(f));
				}
				fields.put("name", or(s.get("Nickname"), s.get("Name")));
				fields.put("gender", or(s.get("Gender"), s.get("Sex")));
				fields.put("birthDate", or(s.get("BirthDate"), s.get("Birthday")));
				fields.put("photoUrl", or(s.get("PhotoUrl"), s.get("AvatarUrl")));
				m = store.editFamily(u, code.isEmpty() ? s.get("Id") : code, fields);
			}
			return Soap.ok("操作成功") + Soap.row("Member", m);
		}
		case "CommitUserFeedback":
			store.addFeedback(s.get("UserId"), s.get("Content"));
			return Soap.ok("感谢您的反馈");
		case "GetUserfeedback": {
			List<Map<String, Object>> all = store.feedback(s.get("UserId"));
			int size = num(s.get("PageSize"), 10);
			return Soap.ok("") + Soap.list("List", "QuestionFeedback", Store.page(all, num(s.get("PageIndex"), 1), size));
		}
		case "UploadPersonPhoto": {
			// The screens call (base64 picture, kind, member id, file type); the answer's Value is its address.
			String data = s.arg(0).replaceFirst("^data:[^,]*,", "");
			byte[] bytes;
			try {
				bytes = java.util.Base64.getMimeDecoder().decode(data);
			} catch (IllegalArgumentException e) {
				throw new Refused("图片格式错误");
			}
			return Soap.status(0, "上传成功", base + "/photo/" + store.savePhoto(bytes, s.arg(3)));
		}
		case "WriteLog":
			System.out.println("client log: " + s.get("Param") + " " + s.get("Summary"));
			return Soap.ok("");
		case "GetPushList": // the pushes about reports (kind Report)
		case "GetNoticeList": { // the other notifications
			User u = store.user(s.guid);
			if (u == null) u = store.user(s.get("PatientId"));
			List<Map<String, Object>> all = store.pushes(u);
			all.removeIf(m -> "Report".equals(m.get("extrasYs")) != s.op.equals("GetPushList"));
			return Soap.ok("") + Soap.list("List", "PushMessage", Store.abs(base, Store.page(all, num(s.get("PageIndex"), 1), 20)))
					+ Soap.el("TotalRecord", all.size());
		}
		case "GetTheme": {
			// The newest message of each topic of the followed hospitals (HospitalCodes, comma-separated; empty: all).
			List<Map<String, Object>> latest = new ArrayList<Map<String, Object>>();
			Set<Object> seen = new HashSet<Object>();
			for (Map<String, Object> m : store.topicMessages(s.get("HospitalCodes"))) {
				if (seen.add(m.get("topicCode"))) latest.add(m);
			}
			return Soap.ok("") + Soap.list("Data", "PushMessage2", Store.abs(base, latest));
		}
		case "Get_TS_JBXX_Infor": {
			List<Map<String, Object>> list = store.topicMessages(s.get("TLXMH"));
			int size = num(s.get("PageSize"), 10);
			return Soap.ok("") + Soap.list("Data", "PushMessage2", Store.abs(base, Store.page(list, num(s.get("PageIndex"), 1), size)));
		}
		case "TS_Infor_Count":
			return Soap.status(0, "", store.topicMessages(s.get("TSBH")).size());
		default:
			return null;
		}
	}

	private User who(Soap s, String... names) {
		User u = store.user(s.guid);
		for (int i = 0; u == null && i < names.length; i++) {
			u = store.user(s.get(names[i]));
		}
		if (u == null) {
			throw new Refused("请先登录");
		}
		return u;
	}

	private static String or(String value, String fallback) {
		return value.isEmpty() ? fallback : value;
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
