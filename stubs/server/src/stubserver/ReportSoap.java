/*
 * Part of the stand-in for the app's servers (stubs/server): the health-record SOAP operations of
 * KKZX_BGLR.asmx and KKZX.ASMX for checkup reports: the record list of the home page (GetReportList, with the
 * member's lab sheets, case histories and prescriptions and their entries: QueryJYDByPWD, QueryDZBLItems,
 * GetCFDetail, GetCFXXListByJZBH; their import from an organisation: QueryJYDByPWD, QueryDZBLByPWD, GetCFListByCXZH),
 * adding, changing and deleting an entered report (OperateReport) and its detail (GetReportDetial),
 * and finding the reports hospitals published for a phone (by phone or query password), which
 * then join the member's records until deleted (DeleteRep).
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Refused;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReportSoap {
	private final Store store;

	ReportSoap(Store store) {
		this.store = store;
	}

	Reply handle(Req req) {
		if (req.soap == null) {
			return page(req);
		}
		Soap s = req.soap;
		try {
			String inner = answer(s, req.base, req.path.endsWith("_jybg.asmx"));
			return inner == null ? null : Reply.xml(Soap.reply(s.op, inner));
		} catch (Refused e) {
			return Reply.xml(Soap.reply(s.op, Soap.status(1, e.getMessage(), "")));
		}
	}

	/** gene: the gene report service (KKZX_JYBG), which finds the gene reports alone. */
	private String answer(Soap s, String base, boolean gene) {
		switch (s.op) {
		case "GetReportList": {
			// (patient or member id, ...): the entered reports; the other record kinds are empty lists.
			List<Map<String, Object>> reports = store.reports(s.arg(0));
			Store.User u = store.user(s.arg(0));
			List<Map<String, Object>> claimed = u == null ? new ArrayList<Map<String, Object>>() : store.claimedReports(u.memberId);
			return Soap.ok("") + Soap.list("TjTjbgList", "ReportData", reports)
					+ Soap.list("RepInfoList", "RepInfo", repInfo(base, claimed))
					+ Soap.list("DablInfoList", "DABLInfo", records(u, "DABLInfo"))
					+ Soap.list("DaJydInfoList", "DAJYDInfo", records(u, "DAJYDInfo"))
					+ Soap.list("DacfInfoList", "DACFInfo", records(u, "DACFInfo"));
		}
		case "QueryJYDByPWD": {
			// (query password, member id, hospital, lab sheet number): the sheet and its results.
			Map<String, Object> sheet = store.eRecord("DAJYDInfo", "JYH", s.arg(3));
			if (sheet == null && store.user(s.arg(0)) != null) {
				// The import from an organisation: (member id, hospital, phone, md5 of the query password).
				return imported(s, "DAJYDInfo", "ReportList", s.arg(1), s.arg(2), s.arg(3), s.arg(0));
			}
			if (sheet == null || !sheet.get("YYBH").equals(s.arg(2)) || !sheet.get("CXMM").equals(s.arg(0))) {
				throw new Refused("检验单不存在或查询密码错误");
			}
			return Soap.ok("") + Soap.row("Base", Store.row("JYH", sheet.get("JYH"), "YYBH", sheet.get("YYBH"), "TMH", sheet.get("TMH"),
					"BRXM", sheet.get("XM"), "BRXB", sheet.get("XB"), "NL", sheet.get("NL"), "SJKS", sheet.get("SJKS"), "SJYS",
					sheet.get("SJYS"), "JYYS", sheet.get("JYYS"), "SHYS", sheet.get("SHYS"), "SJSJ", sheet.get("SJSJ"), "BGRQ",
					sheet.get("BGRQ"))) + Soap.list("DetailList", "DAJYDDetail", items(sheet));
		}
		case "QueryJYDByMobile": {
			// (member id, name, phone, session): the member's lab sheets under that person's name.
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : records(who(s, s.arg(0)), "DAJYDInfo")) {
				if (r.get("XM").equals(s.arg(1))) found.add(r);
			}
			return Soap.ok("") + Soap.list("ReportList", "DAJYDInfo", found);
		}
		case "QueryBLList": {
			// (phone, name, their MD5s): the organisations' case histories under the person's phone and name, as
			// organisation (JGBH), visit (BLLSH) and the patient's number there (HZBH), which its records service gives.
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : store.eRecordsWhere("DABLInfo", "SJHM", s.arg(0), "XM", s.arg(1))) {
				found.add(Store.row("JGBH", r.get("YYBH"), "BLLSH", r.get("JZBH"), "HZBH", r.get("BLH"), "KBSJ", r.get("JZSJ"), "CJSJ", r.get("SCSJ")));
			}
			return Soap.ok("") + Soap.list("List", "DZBLLSHInfo", found);
		}
		case "QueryDZBLByPWD":
			// The import from an organisation: (member id, hospital, phone, md5 of the query password).
			return imported(s, "DABLInfo", "DablInfoList", s.arg(1), s.arg(2), s.arg(3), s.arg(0));
		case "GetCFListByCXZH":
			// The import from an organisation: (member id, hospital, phone, md5 of the query password).
			return imported(s, "DACFInfo", "DacfInfoList", s.arg(1), s.arg(2), s.arg(3), s.arg(0));
		case "QueryDZBLItems": {
			// (hospital, member id, visit number, md5 of visit number, query password and salt, the salt): the case history's entries.
			Map<String, Object> visit = own(s, "DABLInfo", "JZBH", s.arg(2));
			if (!Seed.md5(s.arg(2) + visit.get("CXMM") + s.arg(4)).equals(s.arg(3))) {
				throw new Refused("查询密码错误");
			}
			return Soap.ok("") + Soap.list("ItemList", "DABLItemInfo", items(visit)) + Soap.list("FileList", "DABLFJInfo",
					new ArrayList<Map<String, Object>>());
		}
		case "GetCFDetail": {
			// (visit number, hospital, member id, digest, salt): the visit's prescriptions.
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : records(who(s, s.arg(2)), "DACFInfo")) {
				if (r.get("JZBH").equals(s.arg(0))) found.add(r);
			}
			return Soap.ok("") + Soap.list("DacfInfoList", "DACFInfo", found);
		}
		case "GetCFXXListByJZBH":
			// (query password, visit number, prescription number): the prescription's drugs.
			return Soap.ok("") + Soap.list("DetailList", "DACFDetail", items(own(s, "DACFInfo", "CFBH", s.arg(2))));
		case "OperateReport": {
			// Param{ReportId, PatientId, Report{ReportData fields}, ItemList{ReportItem*}, Type}
			String type = s.get("Type");
			String reportId = s.get("ReportId");
			Map<String, Object> report;
			if ("Add".equalsIgnoreCase(type)) {
				report = store.addReport(s.get("PatientId"), s.leaves("Report"), s.rows("ItemList"));
			} else if ("Delete".equalsIgnoreCase(type)) {
				report = store.deleteReport(reportId);
			} else {
				report = store.updateReport(reportId, s.leaves("Report"), s.rows("ItemList"));
			}
			return detail(report);
		}
		case "OperateImageReport": {
			// Param{List{TJ_TJBG_LR_PZ*} its photos, ReportNumber (the user), PatientId (the report's id), Data{ReportData
			// fields, MemberId the member's}, Type}: a photographed report, kept as a report without items; its photos
			// come in through UpLoad.ashx.
			String type = s.get("Type");
			Map<String, Object> report = "Add".equalsIgnoreCase(type) ? store.addReport(s.get("MemberId"), s.leaves("Data"), new ArrayList<Map<String, Object>>())
					: "Delete".equalsIgnoreCase(type) ? store.deleteReport(s.get("PatientId")) : store.updateReport(s.get("PatientId"), s.leaves("Data"), new ArrayList<Map<String, Object>>());
			List<Map<String, Object>> photos = s.rows("List");
			// each photo is still to be sent (its upload state Y), named by its MD5 (the 32 characters its upload names it by)
			photos.forEach(p -> { p.put("CheckBatchNo", report.get("ReportId")); p.put("UploadState", "Y"); p.put("FileName", p.get("FileMd5")); });
			if (!photos.isEmpty()) store.updateReport((String) report.get("ReportId"), new HashMap<String, Object>(), photos); // kept as its items
			return Soap.ok("") + Soap.row("TjbgLr", report) + Soap.list("PzList", "TJ_TJBG_LR_PZ", photos)
					+ Soap.el("CheckBatchNo", report.get("ReportId")) + Soap.el("UpdateTime", report.get("UpdateTime"));
		}
		case "GetReportImageDetial": {
			// Param{CheckBatchNo the report's id, MemberCode, ExamineNo}: the photographed report's photos as sent.
			String id = s.get("CheckBatchNo", "TJPH");
			return Soap.ok("") + Soap.list("PzList", "TJ_TJBG_LR_PZ", store.reportItems(id)) + Soap.el("CheckBatchNo", id);
		}
		case "GetReportRecdTemplete":
			// (member id, person id): the categories and items a report is entered by hand in.
			return Soap.ok("") + Soap.list("ItemList", "CheckItemTemplate", store.catalog("templateItem", null, null, ""))
					+ Soap.list("CategoryList", "CheckCategory", store.catalog("templateCategory", null, null, ""));
		case "ReportAnalysis": {
			// Entity{HYBH, CYBH, Type, QueryRepListResult{RepList{RepInfo*}}}: each checked item's value in each
			// chosen report, with its range, unit and the report's date, and the items themselves.
			List<Map<String, Object>> models = new ArrayList<Map<String, Object>>();
			Map<String, Map<String, Object>> items = new java.util.LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> rep : s.rows("RepList")) {
				Map<String, Object> content = store.reportContent(field(rep, "hospitalCode"), field(rep, "reportCode"));
				for (Object dept : content == null ? List.of() : (List<?>) content.get("departments")) {
					for (Object group : (List<?>) ((Map<?, ?>) dept).get("groups")) {
						for (Object d : (List<?>) ((Map<?, ?>) group).get("details")) {
							Map<?, ?> item = (Map<?, ?>) d;
							models.add(Store.row("XMBH", item.get("itemId"), "XMMC", item.get("itemName"), "JGZ", item.get("resultValue"),
									"CKFW", item.get("refRange"), "JLDW", item.get("resultUnit"), "JCRQ", content.get("physicalTime")));
							items.put((String) item.get("itemId"), Store.row("XMBH", item.get("itemId"), "XMMC", item.get("itemName")));
						}
					}
				}
			}
			return Soap.ok("") + Soap.list("AnalysisModels", "AnalysisModel", models)
					+ Soap.list("AnalysisItems", "AnalysisItem", new ArrayList<Map<String, Object>>(items.values()));
		}
		case "GetHospitalListBySJHM": {
			// The hospitals holding reports for the phone.
			List<Map<String, Object>> hospitals = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> h : store.hospitals("", "")) {
				if (!store.hospitalReports((String) h.get("yybh"), s.arg(0), "").isEmpty()) hospitals.add(h);
			}
			return Soap.ok("") + Soap.list("List", "HospitalInfo", Store.abs(base, hospitals)) + Soap.el("RecordCount", hospitals.size());
		}
		case "QueryRepByMobile": {
			// The screens call (hospital, mobile, check date, member id): the found reports join the member's records;
			// the gene screen sends its query password in the date's place.
			List<Map<String, Object>> found = kind(store.hospitalReports(s.arg(0), s.arg(1), gene ? "" : s.arg(2)), gene);
			if (gene) found.removeIf(r -> !r.get("password").equals(Seed.md5(s.arg(2))));
			if (found.isEmpty()) {
				throw new Refused("没有查到符合条件的报告");
			}
			store.claimReports(who(s, s.arg(3), s.arg(1)), found);
			return Soap.ok("") + Soap.list("RepList", "RepInfo", repInfo(base, found));
		}
		case "QueryRepList":
			// (member id): the member's hospital reports
			return Soap.ok("") + Soap.list("RepList", "RepInfo", repInfo(base, store.claimedReports(who(s, s.get("OrderId")).memberId)));
		case "QueryRepByPWD": {
			// By query password: {PublishId: hospital, Account: member or phone, Password, ReportId: report code or empty};
			// without a password (the gene screen sends the user's id) the by-name query: the member's reports (by the
			// member's phone) under that person's name.
			List<Map<String, Object>> found;
			if (s.get("Password").isEmpty() || gene) {
				found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> r : store.hospitalReports("", who(s, s.get("Account")).phone, "")) {
					if (r.get("name").equals(s.get("PublishId"))) found.add(r);
				}
			} else {
				found = store.hospitalReportsByPassword(s.get("PublishId"), s.get("Password"), s.get("ReportId"));
			}
			found = kind(found, gene);
			store.claimReports(who(s, s.get("Account")), found);
			return Soap.ok("") + Soap.list("RepList", "RepInfo", repInfo(base, found));
		}
		case "DeleteRep":
			// (member id, hospital, report code)
			store.dropReport(who(s, s.arg(0)).memberId, s.arg(1), s.arg(2));
			return Soap.ok("删除成功");
		case "GetReportDetial":
			// (member id, report id)
			return detail(store.report(s.arg(1)));
		default:
			return null;
		}
	}

	/**
	 * A hospital's report page (form posts under /Report/): GetPhysicalInfo gives the report's content to
	 * whoever proves its query password (EncryptPwd = md5 of report code, password and VerifyCode).
	 */
	private Reply page(Req req) {
		if (req.path.startsWith("/api/")) {
			// an organisation's records service: a visit's case history (DZBLInfo), its prescriptions (DA_CF_CFXX)
			// by organisation (ZHID), visit (MZBH) and patient number (HZBH), and a prescription's drugs (DA_CF_YPXX, CFBH)
			Map<String, Object> visit = store.eRecord("DABLInfo", "JZBH", req.param("MZBH"));
			Map<String, Object> prescription = store.eRecord("DACFInfo", "CFBH", req.param("CFBH"));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			if (req.path.endsWith("/da_cf_ypxx") ? prescription != null && prescription.get("JZBH").equals(req.param("MZBH"))
					: visit != null && visit.get("YYBH").equals(req.param("ZHID")) && visit.get("BLH").equals(req.param("HZBH"))) {
				for (Map<String, Object> r : req.path.endsWith("/da_cf_ypxx") ? items(prescription)
						: store.eRecordsWhere(req.path.endsWith("/dzblinfo") ? "DABLInfo" : "DACFInfo", "JZBH", req.param("MZBH"))) {
					// its dates with their time, as the service writes them
					Map<String, Object> row = new java.util.LinkedHashMap<String, Object>(r);
					row.replaceAll((k, v) -> v instanceof String && ((String) v).matches("\\d{4}-\\d\\d-\\d\\d") ? v + " 00:00:00" : v);
					rows.add(row);
				}
			}
			return Reply.json(Store.row("Status", 200, "Message", "", "Data", rows));
		}
		if (req.path.equals("/down.aspx")) {
			// the report's file for printing (id: report code, YYBH: hospital, CXMM: its query password)
			Map<String, Object> report = store.hospitalReport(req.param("YYBH"), req.param("id"));
			if (report == null || !report.get("password").equals(req.param("CXMM"))) {
				return Reply.text(404, "text/plain; charset=utf-8", "报告不存在或查询密码错误");
			}
			Map<String, Object> c = store.reportContent(req.param("YYBH"), req.param("id"));
			return Reply.text(200, "text/plain; charset=utf-8", report.get("hospitalName") + "体检报告 " + req.param("id") + "\n姓名："
					+ report.get("name") + "\n体检日期：" + report.get("checkDate") + (c == null ? "" : "\n结论：" + c.get("conclusion") + "\n建议：" + c.get("advice")));
		}
		if (!req.path.equals("/report/getphysicalinfo")) {
			return null;
		}
		String hospital = req.param("user.OrganID"), code = req.param("user.PublishID");
		Map<String, Object> report = store.hospitalReport(hospital, code);
		if (report == null || !Seed.md5(code + report.get("password") + req.param("user.VerifyCode")).equals(req.param("user.EncryptPwd"))) {
			return Reply.json(Store.row("error", "报告不存在或查询密码错误"));
		}
		return Reply.json(store.reportContent(hospital, code));
	}

	/** The gene reports alone, or the other reports. */
	private static List<Map<String, Object>> kind(List<Map<String, Object>> reports, boolean gene) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(reports);
		list.removeIf(r -> "基因".equals(r.get("reportType")) != gene);
		return list;
	}

	/** A request row's field, whichever case its first letter has. */
	private static String field(Map<String, Object> row, String name) {
		Object v = row.containsKey(name) ? row.get(name) : row.get(Character.toUpperCase(name.charAt(0)) + name.substring(1));
		return v == null ? "" : v.toString();
	}

	/** The organisation's e-records found by phone and query password, joined to the member's records. */
	private String imported(Soap s, String kind, String list, String hospital, String phone, String md5, String memberId) {
		return Soap.ok("") + Soap.list(list, kind, store.claimERecords(kind, hospital, phone, md5, who(s, memberId).memberId));
	}

	private List<Map<String, Object>> records(Store.User u, String kind) {
		return u == null ? new ArrayList<Map<String, Object>>() : store.eRecords(u.memberId, kind);
	}

	/** The session member's e-record of the kind with the key, or a refusal. */
	private Map<String, Object> own(Soap s, String kind, String field, String value) {
		Map<String, Object> r = store.eRecord(kind, field, value);
		if (r == null || !r.get("HYBH").equals(who(s).memberId)) {
			throw new Refused("记录不存在");
		}
		return r;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> items(Map<String, Object> record) {
		return (List<Map<String, Object>>) record.get("items");
	}

	private Store.User who(Soap s, String... keys) {
		Store.User u = store.user(s.guid);
		for (int i = 0; u == null && i < keys.length; i++) {
			u = store.user(keys[i]);
		}
		if (u == null) {
			throw new Refused("请先登录");
		}
		return u;
	}

	/** Hospital reports in the RepInfo shape, each field given (without the phone; the password as the report's query password). */
	private static List<Map<String, Object>> repInfo(String base, List<Map<String, Object>> reports) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : reports) {
			Map<String, Object> copy = new java.util.LinkedHashMap<String, Object>(r);
			copy.remove("mobile");
			copy.put("queryPassword", copy.remove("password"));
			copy.put("url", base + copy.get("url"));
			for (String f : new String[] { "checkCount", "inspector", "hospitalLogo", "issueAddress", "uploadTime",
					"hospitalHealthAddress", "archiveCode", "reportCharge" }) {
				copy.putIfAbsent(f, "");
			}
			list.add(copy);
		}
		return list;
	}

	/**
	 * ReportDetailResults (its OperationType field is left out: the app's reader cannot fill an enum), with the
	 * analysis: the items whose value lies outside their reference range (DetailItems).
	 */
	private String detail(Map<String, Object> report) {
		String id = (String) report.get("ReportId");
		List<Map<String, Object>> abnormal = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> i : store.reportItems(id)) {
			try {
				double v = Double.parseDouble(field(i, "normalValue"));
				if (v < Double.parseDouble(field(i, "refLow")) || v > Double.parseDouble(field(i, "refHigh"))) {
					abnormal.add(Store.row("No", abnormal.size() + 1, "Name", field(i, "itemName"), "ResultValue", field(i, "normalValue"),
							"Unit", field(i, "unit"), "Min", field(i, "refLow"), "Max", field(i, "refHigh")));
				}
			} catch (NumberFormatException e) {
				// a value or range that is no number is not analysed
			}
		}
		return Soap.ok("") + Soap.row("TjbgLr", report) + Soap.list("CheckItems", "CheckItem", store.reportItems(id))
				+ Soap.list("DetailItems", "ReportDetailException", abnormal)
				+ Soap.el("CheckBatchNo", id) + Soap.el("UpdateTime", report.get("UpdateTime"));
	}
}
