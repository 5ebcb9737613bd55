/*
 * Part of the stand-in for the app's servers (stubs/server): the patient SOAP operations about
 * hospitals and doctors (KKZX.ASMX, Doctor.asmx, Consultant.asmx): hospital lists and settings,
 * doctor lists and details, departments, following doctors.
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers SOAP operations about hospitals and doctors, chosen by s.op, from the Store. Each case
 * builds the inner XML with the Soap helpers, and handle wraps it in Soap.reply. An operation not
 * listed here gives null. A Refused thrown by a case or by who becomes a status 1 reply carrying
 * its message. Hospital, doctor and review lists are cut to one page by Store.page, while
 * RecordCount gives the size of the whole unpaged list. who looks the member up by the session
 * guid first, then by the key it is given.
 */
final class DoctorSoap {
	private final Store store;

	DoctorSoap(Store store) {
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
		case "GetHospitalList":
			return hospitals(base, store.hospitals("", ""), 1, 0);
		case "GetHospitalInfo":
			// (region code, pageIndex, pageSize)
			return hospitals(base, store.hospitals(s.arg(0), ""), num(s.arg(1), 1), num(s.arg(2), 10));
		case "GetHospitalListByKeyWord":
			return hospitals(base, store.hospitals("", s.arg(0)), 1, 0);
		case "GetHospitalSetting": {
			String id = s.arg(0);
			if (store.hospitals("", "").stream().noneMatch(h -> h.get("yybh").equals(id))) {
				throw new Refused("医院不存在");
			}
			return Soap.ok("") + Soap.el("SfktTjtc", "Y") + Soap.el("SfktJksc", "N") + Soap.el("Tjwjgbm", id)
					+ Soap.el("JgTjtcUrl", base + "/Web/help.aspx?type=kkol_tjtc&YYBH=" + id) + Soap.el("JgYzscUrl", "");
		}
		case "GetDoctorInfo_V3":
			return doctors(base, s, store.doctors(s.get("HospitalId"), "", "", ""), num(s.get("PageIndex"), 1), num(s.get("PageSize"), 10));
		case "GetDotoceList":
			return doctors(base, s, store.doctors(s.get("HospitalCodes"), "", "", ""), 1, num(s.get("PageSize"), 10));
		case "GetDoctorListByKKOL": {
			// (hospital code, department: 全科 is every one, ..., pageIndex, pageSize, sort); the code of an
			// encyclopaedia's organisation (no hospital of the store, e.g. 85) asks for all the platform's experts.
			String hospital = s.get("HospitalId");
			boolean known = store.hospitals("", "").stream().anyMatch(h -> h.get("yybh").equals(hospital));
			return doctors(base, s, store.doctors(known ? hospital : "", s.get("DeptName").equals("全科") ? "" : s.get("DeptName"), "", ""),
					num(s.get("PageIndex"), 1), num(s.get("PageSize"), 10));
		}
		case "GetDoctorListFromTJB":
			return doctors(base, s, store.doctors(s.arg(0), "", "", ""), num(s.arg(1), 1), 10);
		case "GetDoctorDetailInfo": {
			Map<String, Object> d = store.doctor(s.get("DoctorId"));
			User u = store.user(s.get("MemberId"));
			return Soap.ok("") + Soap.el("Sfgz", store.follows(u, s.get("DoctorId")) ? "Y" : "N") + Soap.el("DoctorCode", d.get("YSBH"))
					+ Soap.el("WorkUnit", d.get("YYMC")) + Soap.el("DoctorTitle", d.get("YSTC")) + Soap.el("Intro", d.get("JJ"));
		}
		case "AtDoctor": {
			// The screen calls (memberId, doctorId, "1" follow / "0" unfollow).
			User u = who(s, s.arg(0));
			boolean on = "1".equals(s.arg(2));
			store.followDoctor(u, s.arg(1), on);
			return Soap.ok(on ? "收藏成功" : "已取消收藏");
		}
		case "MyAtDoctor":
			return doctors(base, s, store.followedDoctors(who(s, s.arg(0))), num(s.arg(1), 1), num(s.arg(2), 10));
		case "MemberConsulte": {
			// Asks for a phone consultation, a paid service: refused without balance; else the number to call.
			User u = who(s, s.get("MemberId"));
			if (u.balance <= 0) {
				throw new Refused("您的账户余额不足，请先充值");
			}
			store.consult(u, s.get("DoctorId"), s.get("ConsultId"));
			return Soap.status(0, "已通知医生回电", store.hospitals("", "").stream()
					.filter(h -> h.get("yybh").equals(store.doctor(s.get("DoctorId")).get("YYBH"))).findFirst().get().get("yydh"));
		}
		case "MyConsultedDoctor":
			return doctors(base, s, store.consultedDoctors(who(s, s.arg(0))), num(s.arg(1), 1), num(s.arg(2), 10));
		case "EvaluationOfDoctor":
		{
			Map<String, Object> e = store.evaluate(who(s, s.get("MemberId")), s.get("DoctorId"), s.get("ConsultId"), s.get("Score"),
					s.get("Tags"), s.get("Comment"));
			return Soap.status(0, "评价成功", e.get("evalCode"));
		}
		case "ViewReadReviews": {
			// (doctorId, memberId, pageIndex, pageSize, type, filter)
			List<Map<String, Object>> all = store.reviews(s.arg(0));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : Store.page(all, num(s.arg(2), 1), num(s.arg(3), 10))) {
				rows.add(Store.row("doctorCode", e.get("doctorCode"), "patientCode", e.get("memberCode"),
						"patientName", e.get("patientName"), "consultTime", e.get("consultTime"), "satisfaction", e.get("score"),
						"evalContent", e.get("evalComment"), "evalCode", e.get("evalCode"), "evalTime", e.get("evalTime"),
						"evaluatorName", e.get("evalResult")));
			}
			return Soap.ok("") + Soap.list("List", "ReadReviewsInfo", rows) + Soap.el("RecordCount", all.size());
		}
		case "ViewSingleEvaluation": {
			Map<String, Object> e = store.evaluation(s.arg(0));
			if (e == null) {
				throw new Refused("该咨询尚未评价");
			}
			Map<String, Object> out = new java.util.LinkedHashMap<String, Object>(e);
			out.remove("consultId");
			return Soap.ok("") + Soap.fields(out);
		}
		case "GetBaseInfoEx": {
			// The departments (科别) as code and name.
			StringBuilder sb = new StringBuilder(Soap.ok("")).append("<KeBie>");
			int i = 0;
			for (Object name : departments()) {
				sb.append(Soap.row("BannerItem", Store.row("code", String.valueOf(++i), "name", name)));
			}
			return sb.append("</KeBie>").toString();
		}
		case "GetCityInfo":
			return Soap.ok("") + Soap.list("CityList", "City", store.catalog("city", null, "", ""));
		case "GetDoctorWorkTime": {
			// The doctor's next two weeks of working days (mornings).
			String days = (String) store.doctor(s.arg(0)).get("workDays");
			java.time.LocalDate day = java.time.LocalDate.now();
			StringBuilder sb = new StringBuilder(Soap.ok("")).append("<Times>");
			for (int i = 1; i <= 14; i++) {
				java.time.LocalDate d = day.plusDays(i);
				if (("," + days + ",").contains("," + d.getDayOfWeek().getValue() + ",")) {
					sb.append(Soap.row("WorkSchedule", Store.row("workDate", d.toString(), "startTime", "08:00", "endTime", "12:00")));
				}
			}
			return sb.append("</Times>").toString();
		}
		case "GetKSJBFL": {
			Set<Object> depts = departments();
			StringBuilder sb = new StringBuilder(Soap.ok("")).append("<Jblb>");
			int i = 0;
			for (Object name : depts) {
				i++;
				sb.append(Soap.row("DeptDiseaseCategory", Store.row("categoryId", i, "categoryName", name, "sortOrder", i)));
			}
			return sb.append("</Jblb>").toString();
		}
		default:
			return null;
		}
	}

	private Set<Object> departments() {
		Set<Object> depts = new LinkedHashSet<Object>();
		for (Map<String, Object> d : store.doctors("", "", "", "")) {
			depts.add(d.get("KSMC"));
		}
		return depts;
	}

	private User who(Soap s, String key) {
		User u = store.user(s.guid);
		if (u == null) u = store.user(key);
		if (u == null) {
			throw new Refused("请先登录");
		}
		return u;
	}

	private static String hospitals(String base, List<Map<String, Object>> all, int pageIndex, int pageSize) {
		return Soap.ok("") + Soap.list("List", "HospitalInfo", Store.abs(base, Store.page(all, pageIndex, pageSize)))
				+ Soap.el("RecordCount", all.size());
	}

	/** A phone consultation's price, Kangbi a minute (it is paid: the call needs a balance). */
	private static final String PHONE_PRICE = "2";

	/** The job titles by the code the app reads (1 医师 ... 4 主任医师). */
	private static final List<String> TITLES = List.of("医师", "主治医师", "副主任医师", "主任医师");

	/** Doctors in the DoctorBasicInfo shape, with whether the calling member follows each. */
	private String doctors(String base, Soap s, List<Map<String, Object>> all, int pageIndex, int pageSize) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> d : Store.page(all, pageIndex, pageSize)) {
			rows.add(Store.row("doctorId", d.get("YSBH"), "photo", d.get("ZPURL"), "name", d.get("XM"), "gender", d.get("XB"),
					"hospitalId", d.get("YYBH"), "hospitalName", d.get("YYMC"), "deptName", d.get("KSMC"),
					"titleId", TITLES.indexOf(d.get("ZCMC")) + 1, "specialty", d.get("YSTC"), "satisfaction", d.get("MYD"),
					"consultCount", d.get("ZXCS"), "inConsultScope", d.get("SFTGZXFW"), "doctorType", "1",
					"evalCount", store.reviews((String) d.get("YSBH")).size(), "workStartYear", d.get("CJGZNF"), "educationId", d.get("WHCD"),
					"consultMode", "Y", "flagStatus", PHONE_PRICE, "totalConsultFee", "0", "totalConsultCount", "0"));
		}
		return Soap.ok("") + Soap.list("DoctorList", "DoctorBasicInfo", Store.abs(base, rows)) + Soap.el("RecordCount", all.size());
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
