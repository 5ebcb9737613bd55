/*
 * Part of the stand-in for the app's servers (stubs/server): the patient SOAP operations of accounts
 * (Authentication.asmx, Consultant.asmx): session GUID, login by password and by SMS code, SMS codes,
 * register, reset password, profile, phone change, balance, account records, invite codes.
 * Where the app's request element names do not match the values its screens put in them, the
 * values are read by position (the order of the screens' calls), as noted at each operation.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;
import stubserver.Store.User;

import java.util.List;
import java.util.Map;

final class AccountSoap {
	private final Store store;

	AccountSoap(Store store) {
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
		case "GetGUIDByMobile":
			return Soap.ok("") + Soap.el("GUID", store.openSession(null));
		case "ConsultantLogin": {
			// Account{HYZH,HYMM,SJHM,...}: password login, and the auto login of a former SMS login.
			String phone = s.get("SJHM").isEmpty() ? s.get("HYZH") : s.get("SJHM");
			return login(store.login(phone, s.get("HYMM")), base);
		}
		case "ConsultantLoginByDTMM":
			// Account{HYMM: the app's new dynamic password, SJHM, DeviceField: SMS token, DeviceField2: code}
			return login(store.loginByCode(s.get("SJHM"), s.get("DeviceField2"), s.get("DeviceField"), s.get("HYMM")), base);
		case "GetVerifyCode": {
			// The screens call (type, name, mobile, memberId): the phone is the third value.
			String token = store.sendCode(phoneAmong(s, s.arg(2)), s.arg(0));
			return Soap.status(0, "验证码已发送", token);
		}
		case "VerifyCode":
			return Soap.status(0, "验证码已发送", store.sendCode(s.arg(0), "2"));
		case "CheckVerCode": {
			// The screen calls (code type, userName, the token GetVerifyCode returned, code).
			boolean ok = store.checkToken(s.arg(2), s.arg(3));
			return ok ? Soap.ok("验证码正确") : Soap.status(1, "验证码错误或已过期", "");
		}
		case "IsRegisterByMobile":
			return Soap.status(0, "", store.isRegistered(s.arg(0)) ? "Y" : "N");
		case "ConsultantReg":
			store.register(s.arg(0), s.arg(1), s.arg(2), "");
			return Soap.ok("注册成功");
		case "ConsultantRegV2":
		case "ConsultantRegV3": {
			// {MaskedPhone, Phone, Password, Code, Token}; one screen sends the masked number as the phone.
			User u = store.register(phoneAmong(s, s.get("Phone")), s.get("Password"), s.get("Code"), s.get("Token"));
			return login(u, base);
		}
		case "ResetPassword": {
			User u = store.resetPassword(s.get("Mobile"), s.get("Code"), s.get("Token"), s.get("NewPassword"));
			return login(u, base);
		}
		case "GetMyAccount": {
			User u = who(s, "Guid");
			return Soap.ok("") + Soap.el("ZH", u.phone) + Soap.el("ZHYE", Store.money(u.balance))
					+ Soap.el("ZHZSYE", Store.money(u.gift)) + Soap.el("ZSYXQ", u.giftExpiry);
		}
		case "GetAccountRecord": {
			User u = who(s, "Guid");
			List<Map<String, Object>> all = store.records(u);
			int size = parse(s.get("PageSize"), 10);
			List<Map<String, Object>> page = Store.page(all, parse(s.get("PageIndex"), 1), size);
			return Soap.ok("") + Soap.list("List", "TAccountRecord", page) + Soap.el("RecordCount", all.size());
		}
		case "UpdateConsultorBaseInfo": {
			// The account screen calls (user id, patient id, name, gender 男/女, birthday, region, phone, ...).
			User u = who(s, "Guid");
			store.updateProfile(u, s.arg(2), "", s.arg(3), s.arg(4), "");
			return Soap.ok("修改成功");
		}
		case "UpdateConsultorMobile": {
			User u = store.login(s.get("OldMobile"), s.get("Password"));
			store.changePhone(u, s.get("NewMobile"), s.get("VerifyCode"));
			return Soap.status(0, "手机号码已更换", u.phone);
		}
		case "GetMemberRegCode":
			return Soap.status(0, "", who(s, "OrderId").inviteCode);
		case "MemberUseRegCode": {
			User u = who(s, "OrderId");
			store.useInviteCode(u, s.get("RegCode"));
			return Soap.ok("邀请码已使用") + Soap.el("ZH", u.phone) + Soap.el("ZHYE", Store.money(u.balance))
					+ Soap.el("ZHZSYE", Store.money(u.gift)) + Soap.el("ZSYXQ", u.giftExpiry);
		}
		default:
			return null;
		}
	}

	/**
	 * Api.aspx?type=20001 (quick login with a QQ/WeChat/Weibo identity: the member it is bound to, or
	 * an empty PatientId for an unbound one) and type=20002 (bind the identity to a phone by its SMS code).
	 */
	Reply api(Req req) {
		if (req.path.endsWith("/companyapi.aspx")) {
			return company(req);
		}
		String type = req.param("type");
		if (!type.equals("20001") && !type.equals("20002")) {
			return null;
		}
		boolean login = type.equals("20001");
		Map<String, String> p = req.paramList(login ? "QuickLogin" : "SJHMBind");
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>");
		try {
			User u = login ? store.thirdPartyUser(p.getOrDefault("DLType", ""), p.getOrDefault("OpenId", ""))
					: store.bindThirdParty(p.getOrDefault("DLType", ""), p.getOrDefault("OpenId", ""),
							p.getOrDefault("HYSJHM", ""), p.getOrDefault("YZM", ""), p.getOrDefault("XTBH", ""));
			sb.append(Soap.el("ReturnSuccess", "true")).append(Soap.el("ReturnMsg", login ? "" : "绑定成功"));
			if (login) {
				sb.append(Soap.el("PatientId", u == null ? "" : u.memberId));
			}
			sb.append(login ? "<PatientInfo>" : "<MemberInfo>").append(u == null ? "" : login(u, req.base))
					.append(login ? "</PatientInfo>" : "</MemberInfo>");
		} catch (Refused e) {
			sb.append(Soap.el("ReturnSuccess", "false")).append(Soap.el("ReturnMsg", e.getMessage()))
					.append(login ? "<PatientInfo/>" : "<MemberInfo/>");
		}
		return Reply.xml(sb.append("</Result>").toString());
	}

	/**
	 * CompanyApi.aspx: Action=List (the enterprises: listMsg of QYBH, QYMC), Info&HYBH= (the member's employer:
	 * QYBH, QYMC name, QYWZ place; empty when none), Switch&HYBH=&ID= (join the enterprise of that number).
	 */
	private Reply company(Req req) {
		User u = store.user(req.param("HYBH"));
		switch (req.param("Action")) {
		case "List":
			return companyResult(0, "", List.of(Store.row("listMsg", store.catalog("company", null, "", ""))));
		case "Info": {
			if (u == null) return companyResult(1, "会员不存在", List.of());
			Object number = 0;
			for (Map<String, Object> c : store.catalog("company", null, "", "")) {
				if (c.get("QYMC").equals(u.company)) number = c.get("QYBH");
			}
			return companyResult(0, "", List.of(Store.row("QYBH", number, "QYMC", u.company, "QYWZ", u.companyPlace)));
		}
		case "Switch": {
			List<Map<String, Object>> found = store.catalog("company", "QYBH", req.param("ID"), "");
			if (u == null) return companyResult(1, "会员不存在", List.of());
			if (found.isEmpty()) return companyResult(1, "你输入的企业编号不存在", List.of());
			u.company = (String) found.get(0).get("QYMC");
			u.companyPlace = "";
			return companyResult(0, "加入成功！", List.of(found.get(0)));
		}
		default:
			return null;
		}
	}

	private static Reply companyResult(int status, String message, List<Object> rows) {
		return Reply.json(Store.row("ReturnSuccess", status, "ReturnMsg", message, "ReturnValue", "", "ResultList", rows));
	}

	/** The user of the header's session GUID, else of the first named element's GUID, member id or phone. */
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

	/** The value if it is a phone number, else the first phone number among the request's values. */
	private static String phoneAmong(Soap s, String value) {
		if (value.matches("1\\d{10}")) {
			return value;
		}
		for (String v : s.values()) {
			if (v.matches("1\\d{10}")) return v;
		}
		return value;
	}

	private static int parse(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The login answer (ConsultantLoginResult / PatientInfo) with a new session GUID. */
	private String login(User u, String base) {
		String guid = store.openSession(u);
		StringBuilder sb = new StringBuilder(Soap.ok("登录成功"));
		Object[] fields = { "MemberId", u.memberId, "UserId", u.memberId, "PatientId", "DA" + u.memberId.substring(2),
				"Nickname", u.nickname, "Name", u.name, "MemberName", u.name, "Gender", u.gender,
				"BirthDate", u.birthDate, "Phone", u.phone, "IdCard", u.idCard,
				"PhotoUrl", u.photoUrl.isEmpty() ? base + "/img/avatar-" + u.memberId + ".png" : u.photoUrl,
				"Address", u.address, "Region", "", "RegisterTime", u.registerTime, "Balance", Store.money(u.balance),
				"Email", u.email, "QQ", "", "GiftBalance", Store.money(u.gift), "Tag", "", "GiftExpiry", u.giftExpiry,
				"Guid", guid, "Postcode", "", "Score", "0", "Remark", "" };
		for (int i = 0; i < fields.length; i += 2) {
			sb.append(Soap.el((String) fields[i], fields[i + 1]));
		}
		return sb.toString();
	}
}
