/*
 * Turns raw service responses into entity objects. Most methods pull tag text out of XML-style
 * strings with regular expressions through extract and extractAll. Others read JSON through
 * org.json, and a few walk the document with an XmlPullParser built by createXmlParser. Most XML
 * methods first cut out a nested status block and hand it to parseResult, which fills a df with a
 * numeric code (-1 when absent) and two text fields, and which can call into SoapRequestBuilder's
 * static state. List parsers use extractAll for the repeated blocks and then extract for each
 * field inside one block, so an absent tag yields an empty string, not null. A few methods also
 * pass parsed lists on to calls in cn.com.lanrerex.patient.h, so they act beyond returning a
 * value.
 */
package cn.com.lanrerex.patient.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import cn.com.lanrerex.kkzx.base.util.p;
import cn.com.lanrerex.kkzx.yszx.utils.r;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.k;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.entity.aa;
import cn.com.lanrerex.patient.entity.ac;
import cn.com.lanrerex.patient.entity.ad;
import cn.com.lanrerex.patient.entity.ag;
import cn.com.lanrerex.patient.entity.ah;
import cn.com.lanrerex.patient.entity.ao;
import cn.com.lanrerex.patient.entity.ap;
import cn.com.lanrerex.patient.entity.aq;
import cn.com.lanrerex.patient.entity.ar;
import cn.com.lanrerex.patient.entity.as;
import cn.com.lanrerex.patient.entity.at;
import cn.com.lanrerex.patient.entity.au;
import cn.com.lanrerex.patient.entity.aw;
import cn.com.lanrerex.patient.entity.ax;
import cn.com.lanrerex.patient.entity.ay;
import cn.com.lanrerex.patient.entity.az;
import cn.com.lanrerex.patient.entity.ba;
import cn.com.lanrerex.patient.entity.bb;
import cn.com.lanrerex.patient.entity.bc;
import cn.com.lanrerex.patient.entity.bd;
import cn.com.lanrerex.patient.entity.be;
import cn.com.lanrerex.patient.entity.bf;
import cn.com.lanrerex.patient.entity.bh;
import cn.com.lanrerex.patient.entity.bi;
import cn.com.lanrerex.patient.entity.bj;
import cn.com.lanrerex.patient.entity.bk;
import cn.com.lanrerex.patient.entity.bn;
import cn.com.lanrerex.patient.entity.br;
import cn.com.lanrerex.patient.entity.bs;
import cn.com.lanrerex.patient.entity.bt;
import cn.com.lanrerex.patient.entity.bu;
import cn.com.lanrerex.patient.entity.bw;
import cn.com.lanrerex.patient.entity.bx;
import cn.com.lanrerex.patient.entity.by;
import cn.com.lanrerex.patient.entity.cb;
import cn.com.lanrerex.patient.entity.cg;
import cn.com.lanrerex.patient.entity.cj;
import cn.com.lanrerex.patient.entity.ck;
import cn.com.lanrerex.patient.entity.cl;
import cn.com.lanrerex.patient.entity.cm;
import cn.com.lanrerex.patient.entity.co;
import cn.com.lanrerex.patient.entity.cp;
import cn.com.lanrerex.patient.entity.cq;
import cn.com.lanrerex.patient.entity.cr;
import cn.com.lanrerex.patient.entity.cs;
import cn.com.lanrerex.patient.entity.ct;
import cn.com.lanrerex.patient.entity.cu;
import cn.com.lanrerex.patient.entity.cv;
import cn.com.lanrerex.patient.entity.cw;
import cn.com.lanrerex.patient.entity.cx;
import cn.com.lanrerex.patient.entity.cy;
import cn.com.lanrerex.patient.entity.cz;
import cn.com.lanrerex.patient.entity.dc;
import cn.com.lanrerex.patient.entity.de_2;
import cn.com.lanrerex.patient.entity.df;
import cn.com.lanrerex.patient.entity.dg;
import cn.com.lanrerex.patient.entity.di;
import cn.com.lanrerex.patient.entity.dk;
import cn.com.lanrerex.patient.entity.dl;
import cn.com.lanrerex.patient.entity.dm;
import cn.com.lanrerex.patient.entity.dn;
import cn.com.lanrerex.patient.entity.dp;
import cn.com.lanrerex.patient.entity.dr;
import cn.com.lanrerex.patient.entity.ds;
import cn.com.lanrerex.patient.entity.dt;
import cn.com.lanrerex.patient.entity.du;
import cn.com.lanrerex.patient.entity.dv;
import cn.com.lanrerex.patient.entity.dy;
import cn.com.lanrerex.patient.entity.dz;
import cn.com.lanrerex.patient.entity.eb;
import cn.com.lanrerex.patient.entity.ec;
import cn.com.lanrerex.patient.entity.ed;
import cn.com.lanrerex.patient.entity.ee;
import cn.com.lanrerex.patient.entity.ef;
import cn.com.lanrerex.patient.entity.eg;
import cn.com.lanrerex.patient.entity.eh;
import cn.com.lanrerex.patient.entity.ei;
import cn.com.lanrerex.patient.entity.ej;
import cn.com.lanrerex.patient.entity.ek;
import cn.com.lanrerex.patient.entity.el;
import cn.com.lanrerex.patient.entity.em;
import cn.com.lanrerex.patient.entity.en;
import cn.com.lanrerex.patient.entity.eo;
import cn.com.lanrerex.patient.entity.n;
import cn.com.lanrerex.patient.entity.o;
import cn.com.lanrerex.patient.entity.q;
import cn.com.lanrerex.patient.entity.t;
import cn.com.lanrerex.patient.entity.v;
import cn.com.lanrerex.patient.entity.w;
import cn.com.lanrerex.patient.entity.x;
import cn.com.lanrerex.patient.entity.y;
import cn.com.lanrerex.patient.entity.z;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.reflect.AnalysisItem;
import cn.com.lanrerex.patient.reflect.AnalysisModel;
import cn.com.lanrerex.patient.reflect.BK_JYJBFL;
import cn.com.lanrerex.patient.reflect.BK_JYJBGX;
import cn.com.lanrerex.patient.reflect.BK_JYJBXX;
import cn.com.lanrerex.patient.reflect.BK_JYKPLB;
import cn.com.lanrerex.patient.reflect.BK_JYKPMX;
import cn.com.lanrerex.patient.reflect.BK_YDInfo;
import cn.com.lanrerex.patient.reflect.BK_YDJG;
import cn.com.lanrerex.patient.reflect.BK_YDXX;
import cn.com.lanrerex.patient.reflect.BK_YPFL;
import cn.com.lanrerex.patient.reflect.BK_YPJG;
import cn.com.lanrerex.patient.reflect.BK_YPXXFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXInfo;
import cn.com.lanrerex.patient.reflect.BK_YPXXX;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;
import cn.com.lanrerex.patient.reflect.DABLFJInfo;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DABLItemInfo;
import cn.com.lanrerex.patient.reflect.DACFDetail;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.reflect.DAJYDBase;
import cn.com.lanrerex.patient.reflect.DAJYDDetail;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;
import cn.com.lanrerex.patient.reflect.DZBLLSHInfo;
import cn.com.lanrerex.patient.reflect.JYJBXX;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.reflect.YDJGResults;
import cn.com.lanrerex.patient.reflect.YDXXResults;
import cn.com.lanrerex.patient.reflect.YPResults;
import cn.com.lanrerex.patient.reflect.YPXXDetail;
import cn.com.lanrerex.patient.reflect.YYCF_CXGJZ;
import cn.com.lanrerex.patient.reflect.YYCF_CXLB;
import cn.com.lanrerex.patient.reflect.YYCF_FLLB;
import cn.com.lanrerex.patient.reflect.YYCF_FLXX;
import cn.com.lanrerex.patient.reflect.YYCF_SCXX;
import cn.com.lanrerex.patient.reflect.YYCF_SPXX;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.reflect.YYCF_SYJL;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.reflect.ZZXXResults;
import cn.com.lanrerex.patient.util.ca;
import cn.com.lanrerex.patient.util.u;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析各类响应
 */
public final class ResponseParser {
	/**
	 * 
	 * @param source
	 *            --字符串
	 * @param tag
	 *            --标签名
	 * @return --返回匹配到的第一个内容，未匹配或 source 为 null 时返回空字符串
	 */
	public static final String extract(String source, String tag) {
		// A null source returns an empty string at once, after source and tag are handed to k.a.
		// Callers can therefore chain extract on a section that was never found without checking
		// for null.
		if (source == null) {
			k.a("" + source + "" + tag);
			return "";
		} else {
			// The pattern is compiled anew on every call, so a parser that reads twenty fields
			// compiles twenty patterns. The matcher always scans the whole source from the start,
			// which makes the order of a caller's extract calls irrelevant to their values.
			Pattern pattern = Pattern.compile("" + tag + "" + tag + "");
			Matcher matcher = pattern.matcher(source);
			// Only the first match is used, and only its capture group 1. When nothing matches, an
			// empty string is returned instead of null, which is why callers test results with
			// TextUtils.isEmpty rather than with null checks.
			return matcher.find() ? matcher.group(1) : "";
		}
	}

	/**
	 * 
	 * @param source
	 *            --字符串
	 * @param tag
	 *            --标签名
	 * @return --返回匹配到的所有内容列表
	 */
	public static final ArrayList<String> extractAll(String source, String tag) {
		// Mirrors extract: a null source gives a new empty list, never null. Loops over the result
		// therefore simply run zero times when a section is missing.
		if (source == null) {
			k.a("" + source + "" + tag);
			return new ArrayList<String>();
		} else {
			Pattern p = Pattern.compile("" + tag + "" + tag + "");
			Matcher m = p.matcher(source);
			ArrayList<String> result = new ArrayList<String>();
			// Each find continues after the previous match, so the matches do not overlap and keep
			// document order. Callers such as parsePrescriptionQueryList depend on that order when
			// they pair items.get(i) with the i-th parsed object.
			while (m.find())
				result.add(m.group(1));
			return result;
		}
	}

	/**
	 * Builds the df status object used by nearly every XML parser here. b and c receive text
	 * fields, a receives a numeric code, and in some cases static flags in SoapRequestBuilder are
	 * changed.
	 */
	public static final df parseResult(String xml) {
		df result = new df();
		result.b = extract(xml, "");
		String status = extract(xml, "");
		// Only a non-empty code string is handed to ca.c. An absent block, for example when
		// extract was given a null xml, leaves a at -1 with b and c as empty strings.
		if (status != null && !"".equals(status))
			result.a = ca.c(status);
		else
			result.a = -1;
		result.c = extract(xml, "");
		// When the code is -1, b passes the contains test and PatientApplication.j().q() is true,
		// the method calls SoapRequestBuilder.c() and sets SoapRequestBuilder.b to true. Any
		// parser that calls parseResult can therefore change that shared static state.
		if (result.a == -1 && result.b.contains("")) {
			if (PatientApplication.j().q()) {
				k.a("");
				SoapRequestBuilder.c();
				SoapRequestBuilder.b = true;
			}
		}
		// This repeats the same check with a second contains test, so a single response can
		// trigger SoapRequestBuilder.c() twice.
		if (result.a == -1 && result.b.contains("")) {
			if (PatientApplication.j().q()) {
				k.a("");
				SoapRequestBuilder.c();
				SoapRequestBuilder.b = true;
			}
		}
		return result;
	}

	/**
	 * Each map entry pairs a fixed key with the first match of one tag in the same response.
	 * Absent tags map to empty strings, so no value in the map is null.
	 */
	public static final HashMap<String, String> parseUrls(String xml) {
		HashMap<String, String> urlmap = new HashMap<String, String>();
		urlmap.put("", extract(xml, ""));
		urlmap.put("", extract(xml, ""));
		urlmap.put("url", extract(xml, ""));
		urlmap.put("", extract(xml, ""));
		urlmap.put("", extract(xml, ""));
		urlmap.put("", extract(xml, ""));
		return urlmap;
	}

	/**
	 * Returns the text of one tag, or an empty string when it is absent or xml is null.
	 */
	public static final String extractText(String xml) {
		return extract(xml, "");
	}

	/**
	 * The status comes from its own block. The pairs are taken from an inner wrapper section, and
	 * each entry becomes a bu built from two fields. Without the wrapper, extractAll receives an
	 * empty string and result.b ends up as an empty list, not null.
	 */
	public static final aq parseDetailList(String xml) {
		aq result = new aq();
		result.a = parseResult(extract(xml, ""));
		ArrayList<String> reasons = extractAll(extract(xml, ""), "");
		result.b = new ArrayList<bu>();
		for (String reason : reasons)
			result.b.add(new bu(extract(reason, ""), extract(reason, "")));
		return result;
	}

	/**
	 * Fills a q with nineteen string fields from one record section. parseUserInfo,
	 * parseConsultantLogin, parseConsultantInfo and parseConsultantProfile repeat this body line
	 * for line, so a change to q's field mapping has to be made in all five.
	 */
	public static final q parseProfile(String xml) {
		q result = new q();
		result.a = parseResult(extract(xml, ""));
		// The status has to be read before xml is narrowed to the inner record section. Once
		// reassigned, xml no longer contains the status block, and the field reads see only the
		// record.
		xml = extract(xml, "");
		result.f = extract(xml, "");
		result.m = extract(xml, "");
		result.n = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.o = extract(xml, "");
		result.h = extract(xml, "");
		result.g = extract(xml, "");
		result.k = extract(xml, "");
		result.e = extract(xml, "");
		result.d = extract(xml, "");
		result.j = extract(xml, "");
		result.l = extract(xml, "");
		result.i = extract(xml, "");
		result.p = extract(xml, "");
		result.q = extract(xml, "");
		result.r = extract(xml, "");
		result.s = extract(xml, "");
		result.t = extract(xml, "");
		return result;
	}

	/**
	 * Same body as parseProfile: status first, then xml narrowed, then the same nineteen fields in
	 * the same order.
	 */
	public static final q parseUserInfo(String xml) {
		q result = new q();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.f = extract(xml, "");
		result.m = extract(xml, "");
		result.n = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.o = extract(xml, "");
		result.h = extract(xml, "");
		result.g = extract(xml, "");
		result.k = extract(xml, "");
		result.e = extract(xml, "");
		result.d = extract(xml, "");
		result.j = extract(xml, "");
		result.l = extract(xml, "");
		result.i = extract(xml, "");
		result.p = extract(xml, "");
		result.q = extract(xml, "");
		result.r = extract(xml, "");
		result.s = extract(xml, "");
		result.t = extract(xml, "");
		return result;
	}

	/**
	 * Reads one top-level value into c and the status into a. Every repeated block in the response
	 * then becomes an ee with twenty-nine string fields. Several other public parsers delegate
	 * here unchanged.
	 */
	public static final au parseRecordList(String xml) {
		au result = new au();
		result.c = extract(xml, "");
		result.a = parseResult(extract(xml, ""));
		// The blocks are searched in the whole response, not in a wrapper section. A matching tag
		// anywhere in xml, including inside the status block, therefore produces an item.
		ArrayList<String> doctors = extractAll(xml, "");
		result.b = new ArrayList<ee>();
		for (String doctor : doctors) {
			ee item = new ee();
			item.m = extract(doctor, "");
			item.l = extract(doctor, "");
			item.k = extract(doctor, "");
			item.B = extract(doctor, "");
			item.h = extract(doctor, "");
			item.w = extract(doctor, "");
			item.n = extract(doctor, "");
			item.A = extract(doctor, "");
			item.z = extract(doctor, "");
			item.x = extract(doctor, "");
			item.q = extract(doctor, "");
			item.s = extract(doctor, "");
			item.j = extract(doctor, "");
			item.g = extract(doctor, "");
			item.f = extract(doctor, "");
			item.y = extract(doctor, "");
			item.d = extract(doctor, "");
			item.e = extract(doctor, "");
			item.u = extract(doctor, "");
			item.r = extract(doctor, "");
			item.v = extract(doctor, "");
			item.i = extract(doctor, "");
			item.t = extract(doctor, "");
			item.o = extract(doctor, "");
			item.p = extract(doctor, "");
			item.C = extract(doctor, "");
			item.D = extract(doctor, "");
			item.E = extract(doctor, "");
			item.F = extract(doctor, "");
			// e 为空时根据 g 补全
			if (TextUtils.isEmpty(item.e)) {
				// Only an empty e is replaced, using r.b applied to g. A non-empty e sent by the
				// server is kept as it is.
				item.e = r.b(item.g);
			}
			result.b.add(item);
		}
		return result;
	}

	/**
	 * Same shape as parseRecordList: c, then the status, then each repeated block as a bk with
	 * seven fields. The list is built locally and assigned at the end, so result.b is never null.
	 */
	public static final ax parseHospitalList(String xml) {
		ax result = new ax();
		result.c = extract(xml, "");
		result.a = parseResult(extract(xml, ""));
		ArrayList<String> hospitals = extractAll(xml, "");
		ArrayList<bk> hospitallist = new ArrayList<bk>();
		for (String hospital : hospitals) {
			bk item = new bk();
			item.b = extract(hospital, "");
			item.a = extract(hospital, "");
			item.f = extract(hospital, "");
			item.c = extract(hospital, "");
			item.g = extract(hospital, "");
			item.h = extract(hospital, "");
			item.i = extract(hospital, "");
			hospitallist.add(item);
		}
		result.b = hospitallist;
		return result;
	}

	/**
	 * Delegates unchanged to parseRecordList, so it shares its tags and the fallback for e.
	 */
	public static final au parseDocumentsByApi2(String xml) {
		return parseRecordList(xml);
	}

	/**
	 * Also a plain alias of parseRecordList. A change there changes this result too.
	 */
	public static final au parseDocumentsByApi3(String xml) {
		return parseRecordList(xml);
	}

	/**
	 * Unlike most parsers here, a holds a top-level value and the status is read last into c.
	 * Because every extract call rescans the full xml, reading the status last gives the same
	 * values as reading it first.
	 */
	public static final bx parseConsultRecords(String xml) {
		bx result = new bx();
		result.a = extract(xml, "");
		// The entity r is written fully qualified because the simple name r already refers to the
		// imported utility class.
		result.b = new ArrayList<cn.com.lanrerex.patient.entity.r>();
		for (String code : extractAll(xml, "")) {
			cn.com.lanrerex.patient.entity.r item = new cn.com.lanrerex.patient.entity.r();
			item.b = extract(code, "");
			item.m = extract(code, "");
			item.l = extract(code, "");
			item.k = extract(code, "");
			item.a = extract(code, "");
			item.j = extract(code, "");
			item.c = extract(code, "");
			item.i = extract(code, "");
			item.h = extract(code, "");
			item.d = extract(code, "");
			item.e = extract(code, "");
			item.f = extract(code, "");
			item.g = extract(code, "");
			result.b.add(item);
		}
		result.c = parseResult(extract(xml, ""));
		return result;
	}

	/**
	 * Each review block becomes a ct with ten fields before the status is read. The list and
	 * status are stored into b and c only at the end, with a taken from the whole response.
	 */
	public static final dr parseReadReviews(String xml) {
		dr result = new dr();
		ArrayList<ct> reviews = new ArrayList<ct>();
		for (String block : extractAll(xml, "")) {
			ct review = new ct();
			review.b = extract(block, "");
			review.c = extract(block, "");
			review.f = extract(block, "");
			review.a = extract(block, "");
			review.g = extract(block, "");
			review.e = extract(block, "");
			review.d = extract(block, "");
			review.h = extract(block, "");
			review.i = extract(block, "");
			review.j = extract(block, "");
			reviews.add(review);
		}
		df status = parseResult(extract(xml, ""));
		result.b = reviews;
		result.a = extract(xml, "");
		result.c = status;
		return result;
	}

	/**
	 * The status goes into p here instead of a. After that, xml is narrowed to the record section
	 * before the fifteen fields are read.
	 */
	public static final ds parseSingleEvaluation(String xml) {
		ds result = new ds();
		result.p = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.b = extract(xml, "");
		result.l = extract(xml, "");
		result.o = extract(xml, "");
		result.k = extract(xml, "");
		result.j = extract(xml, "");
		result.a = extract(xml, "");
		result.i = extract(xml, "");
		result.c = extract(xml, "");
		result.h = extract(xml, "");
		result.n = extract(xml, "");
		result.m = extract(xml, "");
		result.g = extract(xml, "");
		result.d = extract(xml, "");
		result.e = extract(xml, "");
		result.f = extract(xml, "");
		return result;
	}

	/**
	 * Returns only the status: the outer block is cut out and passed to parseResult. A missing
	 * block yields a df whose a is -1.
	 */
	public static final df parseStatusResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Status into d first, then xml is narrowed, then four fields. parseMyAccount reuses this
	 * method one nesting level deeper.
	 */
	public static final ba parseAccountResult(String xml) {
		ba result = new ba();
		result.d = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.a = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.e = extract(xml, "");
		return result;
	}

	/**
	 * Status-only parser like parseStatusResult. Only the block it cuts out may differ.
	 */
	public static final df parseBaseResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseVoidResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseSimpleResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseActionResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Each record block becomes a dg with nine fields. c is read last from the whole response,
	 * after the record loop.
	 */
	public static final ap parseAccountRecords(String xml) {
		ap result = new ap();
		result.a = parseResult(extract(xml, ""));
		ArrayList<dg> records = new ArrayList<dg>();
		for (String record : extractAll(xml, "")) {
			dg item = new dg();
			item.e = extract(record, "");
			item.b = extract(record, "");
			item.d = extract(record, "");
			item.c = extract(record, "");
			item.i = extract(record, "");
			item.a = extract(record, "");
			item.g = extract(record, "");
			item.h = extract(record, "");
			item.f = extract(record, "");
			records.add(item);
		}
		result.b = records;
		result.c = extract(xml, "");
		return result;
	}

	/**
	 * Works on tag text, not on JSON. Each repeated block yields one bu from two fields, and no
	 * status is read, so callers cannot see an error code from this method.
	 */
	public static final ArrayList<bu> parseJsonPairs(String xml) {
		ArrayList<bu> result = new ArrayList<bu>();
		for (String itemxml : extractAll(xml, ""))
			result.add(new bu(extract(itemxml, ""), extract(itemxml, "")));
		return result;
	}

	/**
	 * Each block matched by the row tag becomes a cm with four fields. No status is read here
	 * either.
	 */
	public static final ArrayList<cm> parseProductRows(String xml) {
		ArrayList<cm> result = new ArrayList<cm>();
		for (String itemxml : extractAll(xml, "row")) {
			cm item = new cm();
			item.a = extract(itemxml, "");
			item.b = extract(itemxml, "");
			item.d = extract(itemxml, "");
			item.c = extract(itemxml, "");
			result.add(item);
		}
		return result;
	}

	/**
	 * Builds a df straight from xml without first cutting out a status block. It also never
	 * touches SoapRequestBuilder, unlike parseResult.
	 */
	public static final df parseCodeResult(String xml) {
		df result = new df();
		result.b = extract(xml, "");
		String status = extract(xml, "");
		if ("".equals(status))
			result.a = ca.c(status);
		else
			result.a = -1;
		result.c = extract(xml, "");
		return result;
	}

	/**
	 * Status-only parser; it shares parseResult's side effects on SoapRequestBuilder.
	 */
	public static final df parseMessageResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseNoticeResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseUpdateResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseRequestResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Each work-time block becomes a y with three fields, appended in document order.
	 */
	public static final aw parseWorkTimes(String xml) {
		aw result = new aw();
		result.a = parseResult(extract(xml, ""));
		result.b = new ArrayList<y>();
		for (String workTime : extractAll(xml, "")) {
			y item = new y();
			item.a = extract(workTime, "");
			item.c = extract(workTime, "");
			item.b = extract(workTime, "");
			result.b.add(item);
		}
		return result;
	}

	/**
	 * Status first, then xml is narrowed to one section and five fields are read from it.
	 */
	public static final at parseDoctorDetail(String xml) {
		at result = new at();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.d = extract(xml, "");
		result.f = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.e = extract(xml, "");
		return result;
	}

	public static final df parseDoctorResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Status goes into b and the list into a, the reverse of many parsers here. a_2 is written
	 * fully qualified, and each block yields nine fields.
	 */
	public static final bb parseAdList(String xml) {
		bb result = new bb();
		result.b = parseResult(extract(xml, ""));
		result.a = new ArrayList<cn.com.lanrerex.patient.entity.a_2>();
		for (String adxml : extractAll(xml, "")) {
			cn.com.lanrerex.patient.entity.a_2 ad = new cn.com.lanrerex.patient.entity.a_2();
			ad.e = extract(adxml, "");
			ad.d = extract(adxml, "");
			ad.b = extract(adxml, "");
			ad.a = extract(adxml, "");
			ad.c = extract(adxml, "");
			ad.f = extract(adxml, "");
			ad.g = extract(adxml, "");
			ad.h = extract(adxml, "");
			ad.i = extract(adxml, "");
			result.a.add(ad);
		}
		return result;
	}

	public static final df parseHospitalStatus(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Each city block becomes a z with three fields. An absent list section simply leaves b empty.
	 */
	public static final as parseCityInfo(String xml) {
		as result = new as();
		result.a = parseResult(extract(xml, ""));
		result.b = new ArrayList<z>();
		for (String cityxml : extractAll(xml, "")) {
			z item = new z();
			item.a = extract(cityxml, "");
			item.b = extract(cityxml, "");
			item.c = extract(cityxml, "");
			result.b.add(item);
		}
		return result;
	}

	/**
	 * Returns null for null or empty input instead of an empty object, so callers must check for
	 * null. No status is read; the three fields come straight from the top of the response.
	 */
	public static final dp parseUnionPay(String xml) {
		if (xml == null || "".equals(xml))
			return null;
		dp result = new dp();
		result.a = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		return result;
	}

	/**
	 * Status-only parser through parseResult.
	 */
	public static final df parseIsRegistered(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Same nineteen-field body as parseProfile.
	 */
	public static final q parseConsultantLogin(String xml) {
		q result = new q();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.f = extract(xml, "");
		result.m = extract(xml, "");
		result.n = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.o = extract(xml, "");
		result.h = extract(xml, "");
		result.g = extract(xml, "");
		result.k = extract(xml, "");
		result.e = extract(xml, "");
		result.d = extract(xml, "");
		result.j = extract(xml, "");
		result.l = extract(xml, "");
		result.i = extract(xml, "");
		result.p = extract(xml, "");
		result.q = extract(xml, "");
		result.r = extract(xml, "");
		result.s = extract(xml, "");
		result.t = extract(xml, "");
		return result;
	}

	/**
	 * Same nineteen-field body as parseProfile.
	 */
	public static final q parseConsultantInfo(String xml) {
		q result = new q();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.f = extract(xml, "");
		result.m = extract(xml, "");
		result.n = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.o = extract(xml, "");
		result.h = extract(xml, "");
		result.g = extract(xml, "");
		result.k = extract(xml, "");
		result.e = extract(xml, "");
		result.d = extract(xml, "");
		result.j = extract(xml, "");
		result.l = extract(xml, "");
		result.i = extract(xml, "");
		result.p = extract(xml, "");
		result.q = extract(xml, "");
		result.r = extract(xml, "");
		result.s = extract(xml, "");
		result.t = extract(xml, "");
		return result;
	}

	/**
	 * Same nineteen-field body as parseProfile.
	 */
	public static final q parseConsultantProfile(String xml) {
		q result = new q();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.f = extract(xml, "");
		result.m = extract(xml, "");
		result.n = extract(xml, "");
		result.b = extract(xml, "");
		result.c = extract(xml, "");
		result.o = extract(xml, "");
		result.h = extract(xml, "");
		result.g = extract(xml, "");
		result.k = extract(xml, "");
		result.e = extract(xml, "");
		result.d = extract(xml, "");
		result.j = extract(xml, "");
		result.l = extract(xml, "");
		result.i = extract(xml, "");
		result.p = extract(xml, "");
		result.q = extract(xml, "");
		result.r = extract(xml, "");
		result.s = extract(xml, "");
		result.t = extract(xml, "");
		return result;
	}

	/**
	 * Alias of parseRecordList.
	 */
	public static final au parseConsultantList(String xml) {
		return parseRecordList(xml);
	}

	/**
	 * Status into b, then each repeated block becomes an ef with three fields in a.
	 */
	public static final az parseKsjbfl(String xml) {
		az mxdl = new az();
		mxdl.b = parseResult(extract(xml, ""));
		mxdl.a = new ArrayList<ef>();
		for (String morbidity : extractAll(xml, "")) {
			ef item = new ef();
			item.a = extract(morbidity, "");
			item.b = extract(morbidity, "");
			item.c = extract(morbidity, "");
			mxdl.a.add(item);
		}
		return mxdl;
	}

	/**
	 * Alias of parseRecordList.
	 */
	public static final au parseDoctorListEx(String xml) {
		return parseRecordList(xml);
	}

	public static final df parseSearchResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * An outer section is cut out first and parseAccountResult runs on it. The status block and
	 * fields are therefore searched one level deeper than when parseAccountResult is called
	 * directly.
	 */
	public static final ba parseMyAccount(String xml) {
		return parseAccountResult(extract(xml, ""));
	}

	public static final df parseCommitResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Status into b. Each log block becomes a dy with nine fields, kept in response order.
	 */
	public static final bi parseUserfeedback(String xml) {
		bi feedback = new bi();
		feedback.b = parseResult(extract(xml, ""));
		feedback.a = new ArrayList<dy>();
		for (String log : extractAll(xml, "")) {
			dy item = new dy();
			item.a = extract(log, "");
			item.c = extract(log, "");
			item.e = extract(log, "");
			item.d = extract(log, "");
			item.i = extract(log, "");
			item.f = extract(log, "");
			item.g = extract(log, "");
			item.h = extract(log, "");
			item.b = extract(log, "");
			feedback.a.add(item);
		}
		return feedback;
	}

	/**
	 * Alias of parseHospitalList.
	 */
	public static final ax parseHospitalListEx(String xml) {
		return parseHospitalList(xml);
	}

	/**
	 * Alias of parseReportList.
	 */
	public static final cr parseReportListEx(String xml) {
		return parseReportList(xml);
	}

	/**
	 * Handles two response layouts and tags every report with its kind where the layout allows.
	 * The status goes into b and the reports into a.
	 */
	public static final cr parseReportList(String xml) {
		cr result = new cr();
		result.b = parseResult(extract(xml, ""));
		result.a = new ArrayList<cu>();
		String tjWrapper = extract(xml, "");
		String jyWrapper = extract(xml, "");
		// When both wrapper sections are absent, the blocks are taken from the whole xml and each
		// keeps its own t value. If only one wrapper is present, the other call receives an empty
		// string and adds nothing.
		if (TextUtils.isEmpty(tjWrapper) && TextUtils.isEmpty(jyWrapper)) {
			appendReports(result, extractAll(xml, ""), null);
		} else {
			appendReports(result, extractAll(tjWrapper, ""), ReportType.TJ);
			appendReports(result, extractAll(jyWrapper, ""), ReportType.JY);
		}
		return result;
	}

	/**
	 * Appends to result.a instead of replacing it. The two wrapper calls therefore accumulate into
	 * one list: every TJ entry comes before every JY entry.
	 */
	private static void appendReports(cr result, ArrayList<String> reports,
			ReportType type) {
		for (String report : reports) {
			cu item = new cu();
			item.b = extract(report, "");
			item.g = extract(report, "");
			item.f = extract(report, "");
			item.d = extract(report, "");
			item.a = extract(report, "");
			item.c = extract(report, "");
			item.i = extract(report, "");
			item.j = extract(report, "");
			item.k = extract(report, "");
			item.l = extract(report, "");
			item.m = extract(report, "");
			item.n = extract(report, "");
			item.o = extract(report, "");
			item.p = extract(report, "");
			item.q = extract(report, "");
			item.r = extract(report, "");
			item.s = extract(report, "");
			// A null type marks the flat layout, where the server's own value is kept. A non-null
			// type overrides it with type.value().
			if (type == null) {
				item.t = extract(report, "");
			} else {
				item.t = type.value();
			}
			result.a.add(item);
		}
	}

	public static final cr parseQueryRepList(String xml) {
		return parseReportList(xml);
	}

	public static final au parseGetReportDetail(String xml) {
		return parseRecordList(xml);
	}

	/**
	 * Returns null for null or empty input, and also when any exception is thrown while walking
	 * the tree. One malformed department, group or item therefore discards the whole report.
	 */
	public static final bn parseExamReport(String response) {
		try {
			if (response == null || "".equals(response))
				return null;
			JSONObject root = new JSONObject(response);
			bn report = new bn();
			// When the value under the first key differs from the compared literal, only h is set
			// and the method returns without building the department tree.
			String finish = root.optString("", "");
			if (!"".equals(finish))
				report.h = root.getString("");
			else {
				report.c = root.optString("", "");
				report.d = root.optString("", "");
				report.e = root.optString("", "");
				report.a = root.optString("", "");
				report.f = root.optString("", "");
				report.b = root.optString("", "");
				report.i = new ArrayList<String>();
				JSONArray array = root.optJSONArray("");
				// The string array is optional: a missing or empty array leaves i as an empty
				// list.
				if (array != null && array.length() > 0)
					for (int i = 0; i < array.length(); i++) {
						report.i.add(array.getString(i));
					}
				report.g = new ArrayList<ac>();
				// Three nested loops build departments (ac). Each holds groups (bj), and each
				// group holds items (ad) and pictures (cl). optString with a fallback keeps most
				// text fields non-null.
				JSONArray depts = root.optJSONArray("");
				for (int j = 0; j < depts.length(); j++) {
					JSONObject deptObj = depts.optJSONObject(j);
					ac dept = new ac();
					dept.b = deptObj.optString("", "");
					dept.a = deptObj.optString("", "");
					dept.c = deptObj.optString("", "");
					dept.d = deptObj.optString("", "");
					dept.e = deptObj.optString("", "");
					dept.f = new ArrayList<bj>();
					JSONArray groups = deptObj.optJSONArray("");
					for (int k = 0; k < groups.length(); k++) {
						JSONObject groupObj = groups.optJSONObject(k);
						bj group = new bj();
						group.c = groupObj.optString("", "");
						group.a = groupObj.optString("", "");
						group.b = groupObj.optString("", "");
						group.d = groupObj.optString("", "");
						group.e = new ArrayList<ad>();
						JSONArray items = groupObj.optJSONArray("");
						for (int c = 0; c < items.length(); c++) {
							JSONObject itemObj = items.optJSONObject(c);
							ad item = new ad();
							item.g = itemObj.optString("", "");
							item.a = itemObj.optString("", "");
							item.b = itemObj.optString("", "");
							item.d = itemObj.optString("", "");
							item.e = itemObj.optString("");
							item.f = itemObj.optString("", "");
							item.c = itemObj.optString("", "");
							item.h = itemObj.optString("", "");
							group.e.add(item);
						}
						group.f = new ArrayList<cl>();
						JSONArray pics = groupObj.optJSONArray("");
						// Pictures are optional per group. A null array leaves f as an empty list,
						// not null.
						if (pics != null) {
							for (int c = 0; c < pics.length(); c++) {
								JSONObject picObj = pics.optJSONObject(c);
								cl pic = new cl();
								pic.a = picObj.optString("", "");
								pic.c = picObj.optString("", "");
								pic.b = picObj.optString("URL", "");
								pic.d = picObj.optString("", "");
								group.f.add(pic);
							}
						}
						dept.f.add(group);
					}
					report.g.add(dept);
				}
				k.a("");
				return report;
			}
			return report;
		} catch (Exception e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	public static final df parseReportStatus(String xml) {
		return parseResult(extract(xml, ""));
	}

	public static final df parseConfirmResult(String xml) {
		return parseResult(extract(xml, ""));
	}

	/**
	 * Three outcomes. Empty input gives null. A false b flag returns the result with only b and c
	 * set. A true b with an array fills a with one cu per element.
	 */
	public static final cs parseReportListSF(String tjType, String response) {
		if (response == null || "".equals(response))
			return null;
		try {
			JSONObject root = new JSONObject(response);
			cs result = new cs();
			result.b = root.optBoolean("", false);
			result.c = root.optString("", "");
			// a is assigned only on the success path. Callers therefore have to check b before
			// reading the list.
			if (result.b) {
				JSONArray array = root.optJSONArray("");
				if (array != null) {
					result.a = new ArrayList<cu>();
					for (int i = 0, s = array.length(); i < s; i++) {
						JSONObject item = array.getJSONObject(i);
						cu report_item = new cu();
						report_item.a = item.optString("");
						report_item.b = item.optString("");
						report_item.c = item.optString("");
						report_item.d = item.optString("");
						report_item.e = item.optString("");
						report_item.f = item.optString("");
						report_item.g = item.optString("");
						report_item.i = item.optString("");
						report_item.j = item.optString("");
						report_item.k = item.optString("");
						report_item.l = item.optString("");
						report_item.r = item.optString("");
						report_item.p = item.optString("");
						report_item.m = item.optString("");
						report_item.n = item.optString("");
						report_item.o = item.optString("");
						// q takes the caller's tjType and s a fixed literal, so neither value
						// comes from the JSON element.
						report_item.q = tjType;
						report_item.s = "";
						report_item.t = item.optString("");
						result.a.add(report_item);
					}
					k.a("");
					return result;
				}
			} else {
				return result;
			}
		} catch (Exception e) {
			k.a("");
			k.a(e);
			cs result = new cs();
			result.b = false;
			result.c = extract(response, "");
			if (!TextUtils.isEmpty(result.c))
				result.c += "";
			else
				result.c = "";
			return result;
		}
		// Reached only when b is true but the array is missing.
		return null;
	}

	/**
	 * Expects the array directly under one key of the root object. A JSONException, such as a
	 * missing key, gives null instead of an empty list.
	 */
	public static final List<by> parseHisList(String response) {
		try {
			JSONArray response_his = new JSONObject(response).getJSONArray("");
			List<by> result = new ArrayList<by>();
			for (int i = 0, size = response_his.length(); i < size; i++) {
				JSONObject item = response_his.getJSONObject(i);
				by his = new by();
				his.c = item.optInt("");
				his.b = item.optBoolean("");
				his.d = item.optString("");
				// a is true only for the integer 1. A value of 0, 2 or a missing key (optInt gives
				// 0) all yield false.
				his.a = item.optInt("") == 1;
				his.e = item.optString("");
				// Entries that fail the comparison on d are skipped, so the returned list can be
				// shorter than the array.
				if (!"".equals(his.d))
					result.add(his);
			}
			return result;
		} catch (JSONException e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * Delegates the array to parseNewsItems. A JSONException at the root gives null here, and one
	 * inside an element gives null from parseNewsItems.
	 */
	public static final List<cb> parseCategoryList(String response) {
		try {
			return parseNewsItems(new JSONObject(response).getJSONArray(""));
		} catch (JSONException e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * Only the first array element is read. An empty array makes getJSONObject(0) throw
	 * JSONException, and the method then returns null.
	 */
	public static final cn.com.lanrerex.patient.entity.ca parseNewsDetail(String response) {
		try {
			JSONArray response_news = new JSONObject(response).getJSONArray("");
			cn.com.lanrerex.patient.entity.ca result = new cn.com.lanrerex.patient.entity.ca();
			JSONObject item = response_news.getJSONObject(0);
			result.a = item.optInt("");
			result.d = item.optInt("");
			result.e = item.optInt("");
			result.f = item.optInt("");
			result.b = item.optString("");

			result.c = new ArrayList<String>();
			JSONArray pictures = item.optJSONArray("");
			// The bound is fixed once before the loop. A missing picture array gives bound 0, so c
			// stays an empty list instead of throwing.
			for (int i = 0, j = pictures == null ? 0 : pictures.length(); i < j; i++) {
				result.c.add(pictures.getString(i));
			}
			// g and h reuse the list and single-item parsers. A missing array gives an empty list,
			// and a missing object gives an unfilled cb.
			result.g = parseNewsItems(item.optJSONArray(""));
			result.h = parseNewsItem(item.optJSONObject(""));
			return result;
		} catch (JSONException e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * Same flow as parseCategoryList, reading from its own key.
	 */
	public static final List<cb> parseNewsList(String response) {
		try {
			return parseNewsItems(new JSONObject(response).getJSONArray(""));
		} catch (JSONException e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * 解析 {@link cb} 类型的 JSONArray，方法内部有 try/catch JSONException
	 * 
	 * @param jsonItems
	 *            --为 null 时返回空列表
	 * @return
	 */
	private static final List<cb> parseNewsItems(JSONArray jsonItems) {
		try {
			List<cb> items = new ArrayList<cb>();
			if (jsonItems != null) {
				for (int i = 0, j = jsonItems.length(); i < j; i++) {
					// A JSONException from any element discards the items parsed so far, because
					// the catch returns null rather than the partial list.
					items.add(parseNewsItem(jsonItems.getJSONObject(i)));
				}
				return items;
			}
			return items;
		} catch (JSONException e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * 解析单个 {@link cb}，jsonItem 为 null 时返回未填充的对象
	 * 
	 * @param jsonItem
	 * @return
	 */
	private static final cb parseNewsItem(JSONObject jsonItem) {
		cb item = new cb();
		if (jsonItem != null) {
			item.a = jsonItem.optString("");
			item.b = jsonItem.optInt("");
			item.c = jsonItem.optString("");
			// Each nested object is looked up twice, once for the null test and once for the
			// value. A missing nested object yields 0, false or an empty string depending on the
			// field type.
			item.d = jsonItem.optJSONObject("") == null ? 0 : jsonItem.optJSONObject("").optInt("");
			item.e = jsonItem.optString("");
			item.f = jsonItem.optJSONObject("") == null ? 0 : jsonItem.optJSONObject("").optInt("");
			item.g = jsonItem.optJSONObject("") == null ? 0 : jsonItem.optJSONObject("").optInt("");
			item.h = jsonItem.optJSONObject("") == null ? false : jsonItem.optJSONObject("").optBoolean("");
			item.i = jsonItem.optInt("");
			item.j = jsonItem.optJSONObject("") == null ? "" : jsonItem.optJSONObject("").optString("");
			item.k = jsonItem.optJSONObject("") == null ? "" : jsonItem.optJSONObject("").optString("");
			item.l = jsonItem.optString("");
			item.m = jsonItem.optString("");
			item.n = jsonItem.optString("");
			item.o = jsonItem.optInt("");
			item.p = jsonItem.optInt("");
			item.q = jsonItem.optInt("");
		}
		return item;
	}

	/**
	 * When the first value is non-empty, the method returns with only e filled. The rest of the
	 * body runs only when e is empty.
	 */
	public static final du parseWikiDetail(String response) {
		try {
			JSONObject response_wiki = new JSONObject(response);
			du result = new du();
			result.e = response_wiki.optString("", "");
			if (TextUtils.isEmpty(result.e)) {
				// isNull is true both for a missing key and for an explicit JSON null. Either way
				// a fixed literal is stored instead of what optString would give for a JSON null.
				if (response_wiki.isNull(""))
					result.a = "";
				else
					result.a = response_wiki.optString("");

				if (response_wiki.isNull(""))
					result.b = "";
				else
					result.b = response_wiki.optString("");
				result.c = response_wiki.optString("", "");
				result.d = response_wiki.optString("", "");
				result.h = response_wiki.optString("", "");
				result.i = response_wiki.optString("", "");

				result.f = new ArrayList<dv>();
				JSONArray responseK = response_wiki.optJSONArray("");
				if (responseK != null)
					for (int i = 0, j = responseK.length(); i < j; i++) {
						JSONObject jsonK = responseK.getJSONObject(i);
						// The loop variable k shadows the imported class k inside this block, so
						// k.a here is the dv field, not the class member.
						dv k = new dv();
						k.a = jsonK.optString("", "");
						k.b = jsonK.optString("", "");
						k.c = jsonK.optString("", "");
						k.d = jsonK.optString("", "");
						k.e = jsonK.optString("", "");
						k.f = jsonK.optString("", "");
						result.f.add(k);
					}
				result.g = new ArrayList<cn.com.lanrerex.patient.entity.k>();
				JSONArray responseT = response_wiki.optJSONArray("");
				if (responseT != null)
					for (int i = 0, j = responseT.length(); i < j; i++) {
						JSONObject jsonT = responseT.getJSONObject(i);
						cn.com.lanrerex.patient.entity.k t = new cn.com.lanrerex.patient.entity.k();
						t.a = jsonT.optString("", "");
						// The name is trimmed after reading, while c and d are set to fixed
						// literals and never read from JSON.
						t.a = t.a.trim();
						t.c = "";
						t.b = jsonT.optString("", "");
						t.d = "";
						result.g.add(t);
					}
			}
			return result;
		} catch (JSONException e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * Builds one combined list of ag wrappers from a large response. As it goes, it passes several
	 * sub-lists to calls in cn.com.lanrerex.patient.h. With responseCode below 23 nothing is
	 * parsed and an empty list is returned.
	 */
	public static final List<ag> parseDocumentsByApi(Context context, String response,
			int responseCode) {
		List<ag> result = new ArrayList<ag>();
		if (responseCode >= 23) {
			List<String> reports = extractAll(response, "");
			// Two kinds of report blocks are joined into one list. The position j, not the tag
			// that matched, decides how each entry is read.
			reports.addAll(extractAll(response, ""));
			for (int j = 0; j < reports.size(); j++) {
				ag item = new ag();
				String report = reports.get(j);
				// With four blocks, for example: j = 0 and 1 become cu items; j = 2 becomes a di
				// and also sends its detail items to h.j.a(context).c; j = 3 becomes a di and
				// sends its pictures to d. A fifth block would get a di with no extra list.
				if (j < 2) {
					cu report_item = new cu();
					report_item.b = extract(report, "");
					report_item.g = extract(report, "");
					report_item.f = extract(report, "");
					report_item.d = extract(report, "");
					report_item.a = extract(report, "");
					report_item.c = extract(report, "");
					report_item.i = extract(report, "");
					report_item.j = extract(report, "");
					report_item.k = extract(report, "");
					report_item.l = extract(report, "");
					report_item.m = extract(report, "");
					report_item.n = extract(report, "");
					report_item.o = extract(report, "");
					report_item.p = extract(report, "");
					report_item.q = extract(report, "");
					report_item.r = extract(report, "");
					report_item.s = extract(report, "");
					report_item.t = extract(report, "");
					item.b = report_item;
				} else {
					di ck_item = new di();
					ck_item.b = extract(report, "");
					ck_item.d = extract(report, "");
					ck_item.e = extract(report, "");
					ck_item.c = extract(report, "");
					ck_item.f = ca.c(extract(report, ""));
					ck_item.g = extract(report, "");
					ck_item.h = extract(report, "");
					ck_item.i = extract(report, "");
					ck_item.m = extract(report, "");
					item.b = ck_item;
					// A nested section of each later block becomes a b_2. It is stored in hyJtcy
					// and, at j == 3, supplies h and n for every picture entry.
					String gy_tmp = extract(report, "");
					cn.com.lanrerex.kkzx.base.entity.b_2 gy_item = new cn.com.lanrerex.kkzx.base.entity.b_2();
					gy_item.b = extract(gy_tmp, "");
					gy_item.c = extract(gy_tmp, "");
					gy_item.d = extract(gy_tmp, "");
					gy_item.e = extract(gy_tmp, "");
					gy_item.f = extract(gy_tmp, "");
					gy_item.g = extract(gy_tmp, "");
					gy_item.h = extract(gy_tmp, "");
					gy_item.i = extract(gy_tmp, "");
					item.hyJtcy = gy_item;
					if (j == 2) {
						ArrayList<String> items = extractAll(extract(report, ""),
								"");
						List<dk> xm_items = new ArrayList<dk>();
						for (String xm : items) {
							dk xm_item = new dk();
							xm_item.a = extract(xm, "");
							xm_item.b = extract(xm, "");
							xm_item.c = extract(xm, "");
							xm_item.d = extract(xm, "");
							xm_item.e = extract(xm, "");
							xm_item.f = extract(xm, "");
							xm_item.g = extract(xm, "");
							xm_item.h = extract(xm, "");
							xm_item.n = extract(xm, "");
							xm_item.o = extract(xm, "");
							xm_item.m = extract(xm, "");
							xm_items.add(xm_item);
						}
						cn.com.lanrerex.patient.h.j.a(context).c(xm_items);
					} else if (j == 3) {
						ArrayList<String> tps = extractAll(extract(report, ""), "");
						List<TJ_TJBG_LR_PZ> tp_items = new ArrayList<TJ_TJBG_LR_PZ>();
						// 列出本地目录中的文件，用于匹配已存在的文件
						String root_path = Environment.getExternalStorageDirectory().toString()
								+ cn.com.lanrerex.patient.common.i.a;
						// listFiles returns null when the directory does not exist or cannot be
						// read. The files != null test below keeps the matching loop from running
						// in that case.
						File root_dir = new File(root_path);
						File[] files = root_dir.listFiles();
						for (String tp : tps) {
							TJ_TJBG_LR_PZ tp_item = new TJ_TJBG_LR_PZ();
							tp_item.a = extract(tp, "");
							tp_item.k = extract(tp, "");
							// Numeric fields are converted only when their text is not empty. A
							// missing value leaves b, r or l at the entity's default instead of
							// passing an empty string to ca.c or ca.h.
							String size_is_null = extract(tp, "");
							if (!TextUtils.isEmpty(size_is_null))
								tp_item.b = ca.c(size_is_null);
							tp_item.c = extract(tp, "");
							tp_item.d = extract(tp, "");
							tp_item.e = extract(tp, "");
							tp_item.f = extract(tp, "");
							tp_item.h = gy_item.d;
							tp_item.n = gy_item.b;
							tp_item.k = tp_item.k;
							// The first file whose name starts with k is taken as the local path.
							// listFiles promises no order, so when two files match, either may be
							// picked.
							if (!TextUtils.isEmpty(tp_item.k) && files != null)
								for (int q = 0; q < files.length; q++) {
									if (files[q].getName().startsWith(tp_item.k)) {
										tp_item.j = files[q].getAbsolutePath();
										break;
									}
								}
							tp_item.q = extract(tp, "");
							String px_is_null = extract(tp, "");
							if (!TextUtils.isEmpty(px_is_null))
								tp_item.r = ca.c(px_is_null);
							tp_item.s = extract(tp, "");
							String zt_is_null = extract(tp, "");
							if (!TextUtils.isEmpty(zt_is_null))
								tp_item.l = ca.h(zt_is_null);
							tp_items.add(tp_item);
						}
						cn.com.lanrerex.patient.h.j.a(context).d(tp_items);
					}
				}
				result.add(item);
			}
			// The three archive lists are each built by p.a from an inner section, in this order:
			// DABLInfo, DACFInfo, DAJYDInfo. Each is appended to result after the report entries
			// and then passed to a cn.com.lanrerex.patient.h.h call.
			List<DABLInfo> dabl_items = p.a(
					extractAll(extract(response, ""), ""),
					DABLInfo.class, new aa());
			for (DABLInfo item : dabl_items) {
				ag item2 = new ag();
				item2.b = item;
				result.add(item2);
			}
			cn.com.lanrerex.patient.h.h.b("", "",
					dabl_items);
			List<DACFInfo> cf_items = p.a(
					extractAll(extract(response, ""), ""),
					DACFInfo.class, new aa());
			for (DACFInfo item : cf_items) {
				ag item2 = new ag();
				item2.b = item;
				result.add(item2);
			}
			cn.com.lanrerex.patient.h.h.d("", "",
					cf_items);
			List<DAJYDInfo> ck_items = p.a(
					extractAll(extract(response, ""), ""), DAJYDInfo.class,
					new aa());
			for (DAJYDInfo item : ck_items) {
				ag item2 = new ag();
				item2.b = item;
				result.add(item2);
			}
			cn.com.lanrerex.patient.h.h.f("", "",
					ck_items);
		}
		return result;
	}

	/**
	 * b receives one new empty inner list per subject, so the indexes of a and b stay aligned. A
	 * missing array leaves both lists empty rather than null.
	 */
	public static final ar parseCategoryEntries(String response) {
		try {
			JSONArray response_sub = new JSONObject(response).optJSONArray("");
			ar result = new ar();
			result.a = new ArrayList<o>();
			result.b = new ArrayList<>();
			if (response_sub != null) {
				for (int i = 0, j = response_sub.length(); i < j; i++) {
					JSONObject item = response_sub.optJSONObject(i);
					o subject = new o();
					subject.b = item.optString("");
					subject.a = item.optString("");
					result.a.add(subject);
					result.b.add(new ArrayList<>());
				}
				return result;
			}
			return result;
		} catch (JSONException e) {
			// A JSONException, for example from a body that is not JSON, prints a stack trace and
			// results in null.
			e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static final be parseSickList(String response) {
		try {
			JSONObject root = new JSONObject(response);
			be result = new be();
			result.c = root.optInt("");
			result.a = new ArrayList<cn.com.lanrerex.patient.entity.k>();
			// A new SimpleDateFormat is made for every call, so no formatter instance is shared
			// between calls.
			SimpleDateFormat sdf = new SimpleDateFormat("");
			JSONArray symptoms = root.optJSONArray("");
			// A missing array makes symptoms.length() throw. The outer catch turns that into a
			// null result for the whole list.
			for (int i = 0, s = symptoms.length(); i < s; i++) {
				JSONObject item = symptoms.optJSONObject(i);
				cn.com.lanrerex.patient.entity.k symptom = new cn.com.lanrerex.patient.entity.k();
				symptom.b = item.optString("");
				symptom.a = item.optString("");
				symptom.d = item.optString("");
				symptom.c = item.optString("");
				String date = item.optString("");
				if (!TextUtils.isEmpty(date)) {
					try {
						// substring keeps the text after the first indexOf match up to the last
						// lastIndexOf match. Long.parseLong reads it as milliseconds since the
						// epoch, so 86400000 would be formatted as one day after the epoch.
						date = date.substring(date.indexOf("") + 1, date
								.lastIndexOf(""));
						symptom.e = sdf.format(new Date(Long.parseLong(date)));
					} catch (Exception e) {
						symptom.e = "";
						k.a("" + e.toString());
					}
				} else {
					symptom.e = "";
				}
				result.a.add(symptom);
			}
			return result;
		} catch (Exception e) {
			k.a("" + e.toString());
			k.a(e);
		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static final be parseSickListWithFlag(String response) {
		try {
			JSONObject root = new JSONObject(response);
			be result = new be();
			result.c = root.optInt("");
			result.a = new ArrayList<cn.com.lanrerex.patient.entity.k>();
			SimpleDateFormat sdf = new SimpleDateFormat("");
			JSONArray symptoms = root.optJSONArray("");
			for (int i = 0, s = symptoms.length(); i < s; i++) {
				JSONObject item = symptoms.optJSONObject(i);
				cn.com.lanrerex.patient.entity.k symptom = new cn.com.lanrerex.patient.entity.k();
				symptom.b = item.optString("");
				symptom.a = item.optString("");
				symptom.d = item.optString("");
				symptom.c = item.optString("");
				try {
					symptom.f = item.optBoolean("");
				} catch (Exception e) {
					symptom.f = false;
				}
				String date = item.optString("");
				if (!TextUtils.isEmpty(date)) {
					try {
						date = date.substring(date.indexOf("") + 1, date
								.lastIndexOf(""));
						symptom.e = sdf.format(new Date(Long.parseLong(date)));
					} catch (Exception e) {
						symptom.e = "";
						k.a("" + e.toString());
					}
				} else {
					symptom.e = "";
				}
				result.a.add(symptom);
			}
			return result;
		} catch (Exception e) {
			k.a("");
			k.a(e);
		}
		return null;
	}

	/**
	 * Status first, then xml is narrowed. Each member block becomes a b_2 with nine string fields
	 * and an integer j.
	 */
	public static final bw parseMemberList(String xml) {
		bw result = new bw();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.b = new ArrayList<cn.com.lanrerex.kkzx.base.entity.b_2>();
		for (String itemxml : extractAll(xml, "")) {
			cn.com.lanrerex.kkzx.base.entity.b_2 item = new cn.com.lanrerex.kkzx.base.entity.b_2();
			item.b = extract(itemxml, "");
			item.c = extract(itemxml, "");
			item.d = extract(itemxml, "");
			item.e = extract(itemxml, "");
			item.f = extract(itemxml, "");
			item.g = extract(itemxml, "");
			item.h = extract(itemxml, "");
			item.i = extract(itemxml, "");
			item.k = extract(itemxml, "");
			String isSync = extract(itemxml, "");
			try {
				// Integer.valueOf throws NumberFormatException on empty or non-numeric text, so a
				// missing value gives j = 0, while text such as 1 gives 1.
				item.j = Integer.valueOf(isSync);
			} catch (Exception e) {
				item.j = 0;
			}
			result.b.add(item);
		}
		return result;
	}

	/**
	 * Reads one member in place of a list, using the same nine string fields as parseMemberList
	 * but without j.
	 */
	public static final cg parseOperateMember(String xml) {
		cg result = new cg();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.b = new cn.com.lanrerex.kkzx.base.entity.b_2();
		result.b.b = extract(xml, "");
		result.b.c = extract(xml, "");
		result.b.d = extract(xml, "");
		result.b.e = extract(xml, "");
		result.b.f = extract(xml, "");
		result.b.g = extract(xml, "");
		result.b.h = extract(xml, "");
		result.b.i = extract(xml, "");
		result.b.k = extract(xml, "");
		return result;
	}

	/**
	 * Fills two independent lists from the same response: templates as dl objects and treatments
	 * as dm objects. Neither depends on the other's reads.
	 */
	public static final dn parseTemplateResults(String xml) {
		dn result = new dn();
		result.a = parseResult(extract(xml, ""));
		ArrayList<String> templates = extractAll(xml, "");
		result.b = new ArrayList<dl>();
		for (String template : templates) {
			dl item = new dl();
			item.b = extract(template, "");
			item.c = extract(template, "");
			item.d = extract(template, "");
			item.e = extract(template, "");
			item.f = extract(template, "");
			item.g = extract(template, "");
			item.h = extract(template, "");
			item.i = extract(template, "");
			item.j = extract(template, "");
			item.s = extract(template, "");
			item.t = extract(template, "");
			item.n = extract(template, "");
			item.o = extract(template, "");
			result.b.add(item);
		}
		ArrayList<String> treats = extractAll(xml, "");
		result.c = new ArrayList<dm>();
		for (String treat : treats) {
			dm item = new dm();
			item.a = extract(treat, "");
			item.b = extract(treat, "");
			item.c = ca.c(extract(treat, ""));
			item.d = extract(treat, "");
			item.e = extract(treat, "");
			item.f = extract(treat, "");
			result.c.add(item);
		}
		return result;
	}

	/**
	 * hybh and cybh come from the caller and are stamped onto parsed items. di receives only hybh,
	 * in c, while the three archive lists receive both through their setters.
	 */
	public static final ah parseDzdaResults(String hybh, String cybh, String xml) {
		ah result = new ah();
		result.a = parseResult(extract(xml, ""));
		ArrayList<String> xm_items = extractAll(extract(xml, ""), "");
		result.c = new ArrayList<di>();
		for (String c_item : xm_items) {
			di ck_item = new di();
			ck_item.b = extract(c_item, "");
			ck_item.d = extract(c_item, "");
			ck_item.e = extract(c_item, "");
			ck_item.c = hybh;
			ck_item.f = ca.c(extract(c_item, ""));
			ck_item.g = extract(c_item, "");
			ck_item.h = extract(c_item, "");
			ck_item.i = extract(c_item, "");
			ck_item.m = extract(c_item, "");
			ck_item.n = u.a(extract(c_item, ""));
			ck_item.o = u.a(extract(c_item, ""));
			result.c.add(ck_item);
		}
		result.b = new ArrayList<cu>();
		for (String tj_item : extractAll(xml, "")) {
			cu item = new cu();
			item.b = extract(tj_item, "");
			item.g = extract(tj_item, "");
			item.f = extract(tj_item, "");
			item.d = extract(tj_item, "");
			item.a = extract(tj_item, "");
			item.c = extract(tj_item, "");
			item.i = extract(tj_item, "");
			item.j = extract(tj_item, "");
			item.k = extract(tj_item, "");
			item.l = extract(tj_item, "");
			item.m = extract(tj_item, "");
			item.n = extract(tj_item, "");
			item.o = extract(tj_item, "");
			item.p = extract(tj_item, "");
			item.q = extract(tj_item, "");
			item.r = extract(tj_item, "");
			item.s = extract(tj_item, "");
			item.t = extract(tj_item, "");
			result.b.add(item);
		}
		// Each archive list is built by p.a from the blocks of one inner section and is then
		// stamped with hybh and cybh.
		result.d = p.a(
				extractAll(extract(xml, ""), ""),
				DABLInfo.class, new aa());
		for (DABLInfo temp : result.d) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		result.f = p.a(
				extractAll(extract(xml, ""), ""), DACFInfo.class,
				new aa());
		for (DACFInfo temp : result.f) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		result.e = p.a(
				extractAll(extract(xml, ""), ""), DAJYDInfo.class,
				new aa());
		for (DAJYDInfo temp : result.e) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		return result;
	}

	/**
	 * Status, then detail items from an inner section as dk objects, then the exception list from
	 * parseReportDetailExceptions.
	 */
	public static final cx parseDetailItems(String response) {
		cx result = new cx();
		result.a = parseResult(extract(response, ""));
		ArrayList<String> xm_items = extractAll(extract(response, ""), "");
		result.c = new ArrayList<dk>();
		for (String xm_item : xm_items) {
			dk item = new dk();
			item.n = extract(xm_item, "");
			item.o = extract(xm_item, "");
			item.a = extract(xm_item, "");
			item.b = extract(xm_item, "");
			item.c = extract(xm_item, "");
			item.d = extract(xm_item, "");
			item.e = extract(xm_item, "");
			item.f = extract(xm_item, "");
			item.g = extract(xm_item, "");
			item.h = extract(xm_item, "");
			item.m = extract(xm_item, "");
			result.c.add(item);
		}
		result.d = parseReportDetailExceptions(response);
		return result;
	}

	/**
	 * Package-private helper shared by parseDetailItems and parseDetailItemsWithOp. Each block
	 * inside one section becomes a cw through its setters, and a response without that section
	 * yields an empty list.
	 */
	static List<cw> parseReportDetailExceptions(String response) {
		List<cw> result = new ArrayList<cw>();
		String jsonStr = extract(response, "");
		List<String> jsonArray = extractAll(jsonStr, "");
		for (String jsonObj : jsonArray) {
			cw item = new cw();
			item.setNo(extract(jsonObj, ""));
			item.setName(extract(jsonObj, ""));
			item.setResultValue(extract(jsonObj, ""));
			item.setUnit(extract(jsonObj, ""));
			item.setMin(extract(jsonObj, ""));
			item.setMax(extract(jsonObj, ""));
			result.add(item);
		}
		return result;
	}

	public static final cx parseDetailItemsWithOp(String response, String jymc,
			OperationType o) {
		cx result = new cx();
		result.a = parseResult(extract(response, ""));
		// e and f are read only for OperationType.Add. For other operations they keep the entity's
		// defaults.
		if (o == OperationType.Add) {
			result.e = extract(response, "");
			result.f = extract(response, "");
		}
		// 操作类型
		result.g = o;
		result.h = extract(response, "");
		result.d = parseReportDetailExceptions(response);
		return result;
	}

	/**
	 * h and n of each item, and c, d and e of the result, come from params rather than from the
	 * response. Callers must pass a fully filled params.
	 */
	public static final cz parseImageReportDetail(cy params, String response) {
		cz result = new cz();
		result.a = parseResult(extract(response, ""));
		ArrayList<String> items = extractAll(response, "");
		result.b = new ArrayList<TJ_TJBG_LR_PZ>();
		for (String itemxml : items) {
			TJ_TJBG_LR_PZ item = new TJ_TJBG_LR_PZ();
			item.a = extract(itemxml, "");
			item.k = extract(itemxml, "");
			String size_is_null = extract(itemxml, "");
			if (!TextUtils.isEmpty(size_is_null))
				item.b = ca.c(size_is_null);
			item.c = extract(itemxml, "");
			item.d = extract(itemxml, "");
			item.e = extract(itemxml, "");
			item.f = extract(itemxml, "");
			item.h = params.b;
			item.n = params.c;
			item.q = extract(itemxml, "");
			String px_is_null = extract(itemxml, "");
			if (!TextUtils.isEmpty(px_is_null))
				item.r = ca.c(px_is_null);
			item.s = extract(itemxml, "");
			String zt_is_null = extract(itemxml, "");
			if (!TextUtils.isEmpty(zt_is_null))
				item.l = ca.h(zt_is_null);
			result.b.add(item);
		}
		result.c = params.b;
		result.d = params.a;
		result.e = params.c;
		return result;
	}

	public static final cz parseImageReportDetailAlt(String response,
			String bgdh, OperationType o) {
		cz result = new cz();
		result.b = new ArrayList<TJ_TJBG_LR_PZ>();
		result.a = parseResult(extract(response, ""));
		// d starts as the caller's bgdh and is replaced by a response value only for
		// OperationType.Add. Items here read fewer fields than in parseImageReportDetail and get
		// no h or n.
		result.d = bgdh;
		if (o == OperationType.Add) {
			result.d = extract(response, "");
			result.e = extract(response, "");
		}
		result.g = o;
		result.h = extract(response, "");
		ArrayList<String> items = extractAll(response, "");
		for (String itemxml : items) {
			TJ_TJBG_LR_PZ item = new TJ_TJBG_LR_PZ();
			item.a = extract(itemxml, "");
			item.k = extract(itemxml, "");
			String size_is_null = extract(itemxml, "");
			if (!TextUtils.isEmpty(size_is_null))
				item.b = ca.c(size_is_null);
			item.c = extract(itemxml, "");
			item.d = extract(itemxml, "");
			item.q = extract(itemxml, "");
			item.e = extract(itemxml, "");
			item.f = extract(itemxml, "");
			result.b.add(item);
		}
		return result;
	}

	/**
	 * Status, then three fields per contact block, then c read from the whole response.
	 */
	public static final ck parseContactList(String response) {
		ck result = new ck();
		result.a = parseResult(extract(response, ""));
		result.b = new ArrayList<ao>();
		for (String block : extractAll(response, "")) {
			ao item = new ao();
			item.a = extract(block, "");
			item.b = extract(block, "");
			item.c = extract(block, "");
			result.b.add(item);
		}
		result.c = extract(response, "");
		return result;
	}

	/**
	 * Alias of parseContactList.
	 */
	public static final ck parseContactListAlt(String response) {
		return parseContactList(response);
	}

	/**
	 * a uses the single-string overload of p.a on one section, while b uses the list overload on
	 * every matching block.
	 */
	public static el parseDrugPrescriptionDetail(String response) {
		el result = new el();
		result.c = parseResult(extract(response, ""));
		result.a = p
				.a(extract(response, ""), YYCF_SPXX.class);
		result.b = p.a(
				extractAll(response, ""), YYCF_SWJJ.class);
		return result;
	}

	public static eh parsePrescriptionQueryList(String response) {
		eh result = new eh();
		result.b = parseResult(extract(response, ""));
		List<String> items = extractAll(response, "");
		// The loop pairs result.a.get(i) with items.get(i), so it assumes p.a returns one entry
		// per block in input order. Null entries are skipped, not removed.
		result.a = p.a(items, YYCF_CXLB.class);
		if (result.a != null) {
			for (int i = 0; i < result.a.size(); i++) {
				YYCF_CXLB lb = result.a.get(i);
				if (lb == null)
					continue;
				lb.GJZList = p.a(
						extractAll(items.get(i), ""), YYCF_CXGJZ.class);
			}
		}
		return result;
	}

	public static ej parsePrescriptionCategories(String response) {
		ej result = new ej();
		result.c = parseResult(extract(response, ""));
		List<String> items = extractAll(response, "");
		// Two top-level lists come from the same response. Only the category list gets nested
		// lists, matched by index in the same way as in parsePrescriptionQueryList.
		result.a = p.a(items, YYCF_FLLB.class);
		result.b = p.a(
				extractAll(response, ""), YYCF_SWJJ.class);
		if (result.a != null) {
			for (int i = 0; i < result.a.size(); i++) {
				YYCF_FLLB lb = result.a.get(i);
				if (lb == null)
					continue;
				lb.flxxList = p.a(
						extractAll(items.get(i), ""), YYCF_FLXX.class);
			}
		}
		return result;
	}

	/**
	 * Status plus one flat list built by p.a; nothing is nested.
	 */
	public static em parsePrescriptionItems(String response) {
		em result = new em();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), YYCF_SWJJ.class);
		return result;
	}

	public static eg parsePrescriptionKeywords(String response) {
		eg result = new eg();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), YYCF_CXGJZ.class);
		return result;
	}

	public static ei parsePrescriptionCategoryDetails(String response) {
		ei result = new ei();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), YYCF_FLXX.class);
		return result;
	}

	public static ek parsePrescriptionFavorite(String response) {
		ek result = new ek();
		result.b = parseResult(extract(response, ""));
		result.a = p
				.a(extract(response, ""), YYCF_SCXX.class);
		return result;
	}

	public static en parsePrescriptionUsageRecords(String response) {
		en result = new en();
		result.b = parseResult(extract(response, ""));
		List<String> items = extractAll(response, "");
		// Each usage record gets its own nested list from the matching raw block, using the same
		// index pairing as the other nested parsers.
		result.a = p.a(items, YYCF_SYJL.class);
		if (result.a != null) {
			for (int i = 0; i < result.a.size(); i++) {
				YYCF_SYJL jl = result.a.get(i);
				if (jl == null)
					continue;
				jl.swjjList = p.a(
						extractAll(items.get(i), ""), YYCF_SWJJ.class);
			}
		}
		return result;
	}

	/**
	 * Status into e and four top-level fields, all searched in the whole response.
	 */
	public static eo parsePrescriptionShare(String response) {
		eo result = new eo();
		result.e = parseResult(extract(response, ""));
		result.a = extract(response, "");
		result.d = extract(response, "");
		result.b = extract(response, "");
		result.c = extract(response, "");
		return result;
	}

	/**
	 * Items are taken from an inner section. Each BK_YDInfo gets three fields, and a missing
	 * section gives an empty list.
	 */
	public static YPResults parseDrugInfoCategories(String response) {
		YPResults result = new YPResults();
		result.YDXXList = new ArrayList<BK_YDInfo>();
		result.Status = parseResult(extract(response, ""));
		ArrayList<String> items = extractAll(extract(response, ""),
				"");
		result.YDXXList = new ArrayList<BK_YDInfo>();
		for (String item : items) {
			BK_YDInfo ydxx = new BK_YDInfo();
			ydxx.YDBH = extract(item, "");
			ydxx.MC = extract(item, "");
			ydxx.TPLJ = extract(item, "");
			result.YDXXList.add(ydxx);
		}
		return result;
	}

	/**
	 * Walks the pull events once. START_DOCUMENT creates the result; START_TAG either creates a
	 * container or current item or fills a field through nextText; END_TAG of an item tag appends
	 * the current item. Any exception results in null.
	 */
	public static bf parseCategoryXml(String response) {
		XmlPullParser parser;
		try {
			parser = createXmlParser(response);
			bf users = null;
			int eventType = parser.getEventType();
			String tagName = null;
			// 最近一次新建条目时的标签名，用于判断子标签属于哪个条目
			String parentTag = null;
			cn.com.lanrerex.patient.entity.d_2 department = null;
			cn.com.lanrerex.patient.entity.f user = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					users = new bf();
					break;
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.a = new df();
					} else if ("".equals(tagName)) {
						// nextText returns the element's text and leaves the parser on that
						// element's END_TAG. The loop's next() then moves past it, so the END_TAG
						// case never sees field tags.
						users.a.a = ca.c(parser.nextText());
					} else if ("".equals(tagName)) {
						users.a.b = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.c = parser.nextText();
					} else if ("".equals(tagName)) {
						users.b = new ArrayList<cn.com.lanrerex.patient.entity.d_2>();
					} else if ("".equals(tagName)) {
						department = new cn.com.lanrerex.patient.entity.d_2();
						parentTag = tagName;
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						department.a = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						department.b = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						department.c = parser.nextText();
					} else if ("".equals(tagName)) {
						users.c = new ArrayList<cn.com.lanrerex.patient.entity.f>();
					} else if ("".equals(tagName)) {
						user = new cn.com.lanrerex.patient.entity.f();
						parentTag = tagName;
					} else if ("".equals(tagName) && "".equals(parentTag)) {
						user.e = parser.nextText();
					} else if ("".equals(tagName) && "".equals(parentTag)) {
						user.a = parser.nextText();
					} else if ("".equals(tagName) && "".equals(parentTag)) {
						user.b = parser.nextText();
					} else if ("".equals(tagName) && "".equals(parentTag)) {
						user.c = parser.nextText();
					} else if ("".equals(tagName) && "".equals(parentTag)) {
						user.d = parser.nextText();
					} else if ("".equals(tagName)) {
						users.d = u.a(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						// The current object is appended at its closing tag. A new object is
						// created at the next opening tag, so entries already appended are not
						// overwritten.
						users.b.add(department);
					} else if ("".equals(tagName)) {
						users.c.add(user);
					}
					break;
				}
				eventType = parser.next();
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 创建 XmlPullParser
	 * 
	 * @throws XmlPullParserException
	 */
	public static XmlPullParser createXmlParser(String source)
			throws XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// getBytes() uses the platform default charset while setInput is given an encoding name,
		// and the two must agree for non-ASCII text. A null source throws NullPointerException,
		// which the calling parsers catch.
		parser.setInput(new ByteArrayInputStream(source.getBytes()), "");
		return parser;
	}

	/**
	 * Status, then thirteen fields from one inner section into a dc, which is created before
	 * parsing so b is never null.
	 */
	public static bh parseSicknessInfo(String response) {
		bh result = new bh();
		result.b = new dc();
		result.a = parseResult(extract(response, ""));
		String xml = extract(response, "");
		result.b.a = extract(xml, "");
		result.b.b = extract(xml, "");
		result.b.c = extract(xml, "");
		result.b.d = extract(xml, "");
		result.b.e = extract(xml, "");
		result.b.f = extract(xml, "");
		result.b.g = extract(xml, "");
		result.b.h = extract(xml, "");
		result.b.i = extract(xml, "");
		result.b.j = extract(xml, "");
		result.b.k = extract(xml, "");
		result.b.l = extract(xml, "");
		result.b.m = extract(xml, "");
		return result;
	}

	/**
	 * Status, then three fields per block from an inner section into entity e objects.
	 */
	public static bd parseSeachSicknessJg(String response) {
		bd result = new bd();
		result.a = parseResult(extract(response, ""));
		ArrayList<String> items = extractAll(extract(response, ""),
				"");
		result.b = new ArrayList<cn.com.lanrerex.patient.entity.e>();
		for (String item : items) {
			cn.com.lanrerex.patient.entity.e jg = new cn.com.lanrerex.patient.entity.e();
			jg.a = extract(item, "");
			jg.b = extract(item, "");
			jg.c = extract(item, "");
			result.b.add(jg);
		}
		return result;
	}

	/**
	 * Status, then eight fields from one inner section into a new BK_YDXX.
	 */
	public static YDXXResults parseDrugInfoDetail(String response) {
		YDXXResults result = new YDXXResults();
		result.status = parseResult(extract(response, ""));
		String xml = extract(response, "");
		result.YDXXModel = new BK_YDXX();
		result.YDXXModel.TPLJ = extract(xml, "");
		result.YDXXModel.YDSM = extract(xml, "");
		result.YDXXModel.ZYSX = extract(xml, "");
		result.YDXXModel.RL = extract(xml, "");
		result.YDXXModel.RLDW = extract(xml, "");
		result.YDXXModel.SJ = extract(xml, "");
		result.YDXXModel.SJDW = extract(xml, "");
		result.YDXXModel.IsSC = extract(xml, "");
		return result;
	}

	/**
	 * The list is created before parsing, so a missing section gives an empty YPJGList rather than
	 * null.
	 */
	public static YDJGResults parseDrugInfoOrgs(String response) {
		YDJGResults result = new YDJGResults();
		result.YPJGList = new ArrayList<BK_YDJG>();
		result.status = parseResult(extract(response, ""));
		ArrayList<String> jgs = extractAll(extract(response, ""),
				"");
		for (String jg : jgs) {
			BK_YDJG item = new BK_YDJG();
			item.YDJGBH = extract(jg, "");
			item.YDJGMC = extract(jg, "");
			item.YDJCTPLJ = extract(jg, "");
			item.YDJGLB = extract(jg, "");
			result.YPJGList.add(item);
		}
		return result;
	}

	/**
	 * Parses DABLInfo entries with p.a and stamps each with hybh and cybh.
	 * parseMedicalRecordListAlt and parseMedicalRecordListSecond repeat this body.
	 */
	public static t parseMedicalRecordList(String response, String hybh,
			String cybh) {
		t result = new t();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), DABLInfo.class,
				new aa());
		for (DABLInfo temp : result.a) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		return result;
	}

	/**
	 * Same body as parseMedicalRecordList.
	 */
	public static t parseMedicalRecordListAlt(String response,
			String hybh, String cybh) {
		t result = new t();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), DABLInfo.class,
				new aa());
		for (DABLInfo temp : result.a) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		return result;
	}

	/**
	 * Same body as parseMedicalRecordList.
	 */
	public static t parseMedicalRecordListSecond(String response,
			String hybh, String cybh) {
		t result = new t();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), DABLInfo.class,
				new aa());
		for (DABLInfo temp : result.a) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		return result;
	}

	public static n parsePrescriptionFileList(String response,
			String hybh, String cybh) {
		n result = new n();
		result.b = parseResult(extract(response, ""));
		List<String> items = extractAll(response, "");
		// The stamping loop runs before the nested pass. The nested pass then gives each DACFInfo
		// the DACFDetail list parsed from its own raw block, paired by index.
		result.a = p.a(items, DACFInfo.class, new aa());
		for (DACFInfo temp : result.a) {
			temp.setHYBH(hybh);
			temp.setCYBH(cybh);
		}
		if (result.a != null) {
			for (int i = 0; i < result.a.size(); i++) {
				DACFInfo temp = result.a.get(i);
				if (temp == null)
					continue;
				temp.setYpxxList(p.a(
						extractAll(items.get(i), ""), DACFDetail.class));
			}
		}
		return result;
	}

	/**
	 * Status plus a flat DACFDetail list parsed from the whole response.
	 */
	public static v parsePrescriptionDetail(String response) {
		v result = new v();
		result.b = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), DACFDetail.class);
		return result;
	}

	public static br parseLabClassification(String response) {
		br result = new br();
		result.e = parseResult(extract(response, ""));
		result.a = p.a(extractAll(response, ""),
				BK_JYJBFL.class);
		result.b = p.a(extractAll(response, ""),
				BK_JYJBXX.class);
		result.c = p.a(extractAll(response, ""),
				BK_JYKPLB.class);
		// d uses a different p.a overload, taking the whole response and a tag in place of a list
		// of blocks.
		result.d = p.a(response, "");
		return result;
	}

	/**
	 * Pull-parser walk like parseCategoryXml, with a single item kind. Only the first child field
	 * checks parentTag; the other fields go to the current user whenever their tag appears.
	 */
	public static bt parseLabExamDetail(String response) {
		XmlPullParser parser;
		try {
			parser = createXmlParser(response);
			bt users = null;
			int eventType = parser.getEventType();
			String tagName = null;
			// 最近一次新建条目时的标签名，用于判断子标签属于哪个条目
			String parentTag = null;
			BK_JYKPMX user = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					users = new bt();
					break;
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.b = new df();
					} else if ("".equals(tagName)) {
						users.b.a = ca.c(parser.nextText());
					} else if ("".equals(tagName)) {
						users.b.b = parser.nextText();
					} else if ("".equals(tagName)) {
						users.b.c = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a = new ArrayList<BK_JYKPMX>();
					} else if ("".equals(tagName)) {
						user = new BK_JYKPMX();
						parentTag = tagName;
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user.KPMXBH = parser.nextText();
					} else if ("".equals(tagName)) {
						user.MC = parser.nextText();
					} else if ("".equals(tagName)) {
						user.NR = parser.nextText();
					} else if ("".equals(tagName)) {
						users.c = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.a.add(user);
					}
					break;
				}
				eventType = parser.next();
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds one JYJBXX and fills its nested BK_JYJBGX list as closing tags arrive. Some fields
	 * are written straight onto users.a rather than onto the current item.
	 */
	public static bs parseLabInfo(String response) {
		XmlPullParser parser;
		try {
			parser = createXmlParser(response);
			bs users = null;
			int eventType = parser.getEventType();
			String tagName = null;
			// 最近一次新建条目时的标签名，用于判断子标签属于哪个条目
			String parentTag = null;
			BK_JYJBGX user = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					users = new bs();
					break;
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.b = new df();
					} else if ("".equals(tagName)) {
						users.b.a = ca.c(parser.nextText());
					} else if ("".equals(tagName)) {
						users.b.b = parser.nextText();
					} else if ("".equals(tagName)) {
						users.b.c = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a = new JYJBXX();
					} else if ("".equals(tagName)) {
						users.a.JYJBBH = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.JYJBMC = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.JJ = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.bk_jyjbgx = new ArrayList<BK_JYJBGX>();
					} else if ("".equals(tagName)) {
						user = new BK_JYJBGX();
						parentTag = tagName;
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user.JYJBGXBH = parser.nextText();
					} else if ("".equals(tagName)) {
						user.JY = parser.nextText();
					} else if ("".equals(tagName)) {
						user.WD = parser.nextText();
					} else if ("".equals(tagName)) {
						user.JYGNMS = parser.nextText();
					} else if ("".equals(tagName)) {
						user.HZJYYW = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.JKJY = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.IsSC = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.a.bk_jyjbgx.add(user);
					}
					break;
				}
				eventType = parser.next();
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Status plus two independent lists built by p.a from the whole response.
	 */
	public static cv parseAnalysis(String response) {
		cv result = new cv();
		result.c = parseResult(extract(response, ""));
		result.a = p.a(extractAll(response, ""),
				AnalysisModel.class);
		result.b = p.a(extractAll(response, ""),
				AnalysisItem.class);
		return result;
	}

	/**
	 * Tracks three item kinds at once, each with its own current object and container. parentTag
	 * keeps a child tag from being written into the wrong kind.
	 */
	public static dz parseDrugQuery(String response) {
		XmlPullParser parser;
		try {
			parser = createXmlParser(response);
			dz users = null;
			int eventType = parser.getEventType();
			String tagName = null;
			// 最近一次新建条目时的标签名，用于判断子标签属于哪个条目
			String parentTag = null;
			BK_YPFL user = null;
			BK_YPXXFL user2 = null;
			BK_YPXXX user3 = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					users = new dz();
					break;
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.a = new df();
					} else if ("".equals(tagName)) {
						users.a.a = ca.c(parser.nextText());
					} else if ("".equals(tagName)) {
						users.a.b = parser.nextText();
					} else if ("".equals(tagName)) {
						users.a.c = parser.nextText();
					} else if ("".equals(tagName)) {
						users.b = new ArrayList<BK_YPFL>();
					} else if ("".equals(tagName)) {
						user = new BK_YPFL();
						parentTag = tagName;
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user.YPFLBH = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user.YPFLMC = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user.TPLJ = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user.GXSJ = parser.nextText();
					} else if ("".equals(tagName)) {
						users.c = new ArrayList<BK_YPXXFL>();
					} else if ("".equals(tagName)) {
						user2 = new BK_YPXXFL();
						parentTag = tagName;
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user2.YPXXFLBH = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user2.YPXXFLMC = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user2.YPFLBH = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user2.GXSJ = parser.nextText();
					} else if ("".equals(tagName)) {
						users.d = new ArrayList<BK_YPXXX>();
					} else if ("".equals(tagName)) {
						user3 = new BK_YPXXX();
						parentTag = tagName;
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user3.YPMC = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user3.JP = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						user3.QP = parser.nextText();
					} else if ("".equals(tagName)
							&& "".equals(parentTag)) {
						// users.e is read only under the parentTag condition, and its value is
						// also passed to k.c.
						users.e = parser.nextText();
						k.c("" +
								(users.e == null ? "" : users.e));
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.b.add(user);
					} else if ("".equals(tagName)) {
						users.c.add(user2);
					} else if ("".equals(tagName)) {
						users.d.add(user3);
					}
					break;
				}
				eventType = parser.next();
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Status plus a flat BK_YPXXInfo list built by p.a.
	 */
	public static ed parseDrugInfoList(String response) {
		ed result = new ed();
		result.a = parseResult(extract(response, ""));
		result.b = p.a(
				extractAll(response, ""), BK_YPXXInfo.class);
		return result;
	}

	/**
	 * All thirty-nine fields are read from the whole response, not from a narrowed section. A tag
	 * that also appears earlier, such as inside the status block, is matched there first.
	 */
	public static ec parseDrugDetail(String response) {
		ec result = new ec();
		result.a = parseResult(extract(response, ""));
		result.b = new YPXXDetail();
		result.b.YPBH = extract(response, "");
		result.b.YPMC = extract(response, "");
		result.b.JG = extract(response, "");
		result.b.GSMC = extract(response, "");
		result.b.OTC = extract(response, "");
		result.b.YB = extract(response, "");
		result.b.XY = extract(response, "");
		result.b.SFJY = extract(response, "");
		result.b.TPLJ = extract(response, "");
		result.b.HXMC = extract(response, "");
		result.b.TSMC = extract(response, "");
		result.b.CF = extract(response, "");
		result.b.JYSM = extract(response, "");
		result.b.MS = extract(response, "");
		result.b.YL = extract(response, "");
		result.b.XHZY = extract(response, "");
		result.b.YWMC = extract(response, "");
		result.b.FDA = extract(response, "");
		result.b.YYSM = extract(response, "");
		result.b.YFSM = extract(response, "");
		result.b.GC = extract(response, "");
		result.b.BLFY = extract(response, "");
		result.b.ZS = extract(response, "");
		result.b.YXQ = extract(response, "");
		result.b.XZ = extract(response, "");
		result.b.XGRQ = extract(response, "");
		result.b.GYZZ = extract(response, "");
		result.b.YWGL = extract(response, "");
		result.b.BZ = extract(response, "");
		result.b.SM = extract(response, "");
		result.b.DLYJ = extract(response, "");
		result.b.JJ = extract(response, "");
		result.b.YPBZ = extract(response, "");
		result.b.ZCFS = extract(response, "");
		result.b.ETYY = extract(response, "");
		result.b.LNYY = extract(response, "");
		result.b.YFYY = extract(response, "");
		result.b.YFJG = extract(response, "");
		result.b.IsSC = extract(response, "");
		return result;
	}

	public static eb parseDrugOrgs(String response) {
		eb result = new eb();
		result.a = parseResult(extract(response, ""));
		result.b = p.a(extractAll(response, ""),
				BK_YPJG.class);
		return result;
	}

	/**
	 * Each block becomes a DAJYDInfo stamped with hybh and cybh. Date fields are set only when the
	 * text is non-empty and u.c returns non-null, so a bad date leaves the entity's default.
	 */
	public static x parseLabReportList(String response, String hybh,
			String cybh) {
		x result = new x();
		result.a = parseResult(extract(response, ""));
		result.b = new ArrayList<DAJYDInfo>();
		for (String itemxml : extractAll(response, "")) {
			DAJYDInfo item = new DAJYDInfo();
			item.setYYBH(extract(itemxml, ""));
			item.setJYH(extract(itemxml, ""));
			item.setTMH(extract(itemxml, ""));
			item.setYYMC(extract(itemxml, ""));
			item.setXM(extract(itemxml, ""));
			item.setCXMM(extract(itemxml, ""));
			String temp = extract(itemxml, "");
			if (!TextUtils.isEmpty(temp)) {
				Date jysj = u.c(temp);
				if (jysj != null)
					item.setJYSJ(jysj);
			}
			temp = extract(itemxml, "");
			if (!TextUtils.isEmpty(temp)) {
				Date sjsj = u.c(temp);
				if (sjsj != null)
					item.setSJSJ(sjsj);
			}
			temp = extract(itemxml, "");
			if (!TextUtils.isEmpty(temp)) {
				Date bgsj = u.c(temp);
				if (bgsj != null)
					item.setBGRQ(bgsj);
			}
			item.setSJYS(extract(itemxml, ""));
			item.setSHYS(extract(itemxml, ""));
			item.setSJKS(extract(itemxml, ""));
			item.setJYYS(extract(itemxml, ""));
			item.setXB(extract(itemxml, ""));
			item.setNL(extract(itemxml, ""));
			item.setYYDH(extract(itemxml, ""));
			temp = extract(itemxml, "");
			if (!TextUtils.isEmpty(temp)) {
				Date scsj = u.c(temp);
				if (scsj != null)
					item.setSCSJ(scsj);
			}
			item.setJYDH(extract(itemxml, ""));
			item.setHYBH(hybh);
			item.setCYBH(cybh);
			result.b.add(item);
		}
		return result;
	}

	/**
	 * One DAJYDBase and a list of DAJYDDetail rows come from the same response. Each row receives
	 * cybh and hybh through setJYH and setYYBH.
	 */
	public static w parseLabReportDetail(String response, String hybh,
			String cybh) {
		w result = new w();
		result.a = parseResult(extract(response, ""));
		result.b = new DAJYDBase();
		result.c = new ArrayList<DAJYDDetail>();
		result.b.setJYH(extract(response, ""));
		result.b.setYYBH(extract(response, ""));
		result.b.setTMH(extract(response, ""));
		result.b.setBRXM(extract(response, ""));
		result.b.setBRXB(extract(response, ""));
		result.b.setNL(extract(response, ""));
		String temp = extract(response, "");
		if (!TextUtils.isEmpty(temp)) {
			Date sjsj = u.c(temp);
			if (sjsj != null)
				result.b.setSJSJ(sjsj);
		}
		result.b.setBRLX(extract(response, ""));
		result.b.setYBH(extract(response, ""));
		result.b.setSJKS(extract(response, ""));
		result.b.setBCH(extract(response, ""));
		result.b.setBLH(extract(response, ""));
		result.b.setSJYS(extract(response, ""));
		result.b.setYBLX(extract(response, ""));
		result.b.setBZ(extract(response, ""));
		temp = extract(response, "");
		if (!TextUtils.isEmpty(temp)) {
			Date cyrq = u.c(temp);
			if (cyrq != null)
				result.b.setCYRQ(cyrq);
		}
		temp = extract(response, "");
		if (!TextUtils.isEmpty(temp)) {
			Date sjrq = u.c(temp);
			if (sjrq != null)
				result.b.setSJRQ(sjrq);
		}
		temp = extract(response, "");
		if (!TextUtils.isEmpty(temp)) {
			Date bgrq = u.c(temp);
			if (bgrq != null)
				result.b.setBGRQ(bgrq);
		}
		result.b.setJYYS(extract(response, ""));
		result.b.setSHYS(extract(response, ""));
		for (String itemxml : extractAll(response, "")) {
			DAJYDDetail item = new DAJYDDetail();
			item.setJYH(cybh);
			item.setYYBH(hybh);
			temp = extract(itemxml, "");
			if (!TextUtils.isEmpty(temp))
				item.setXMXSSX(ca.c(temp.trim()));
			temp = extract(itemxml, "");
			// Empty text becomes a literal and any other text is trimmed, so these setters never
			// receive null or surrounding whitespace.
			item.setXMMC(TextUtils.isEmpty(temp) ? "" : temp.trim());
			temp = extract(itemxml, "");
			item.setJYJG(TextUtils.isEmpty(temp) ? "" : temp.trim());
			temp = extract(itemxml, "");
			item.setJLDW(TextUtils.isEmpty(temp) ? "" : temp.trim());
			temp = extract(itemxml, "");
			item.setCKFW(TextUtils.isEmpty(temp) ? "" : temp.trim());
			temp = extract(itemxml, "");
			item.setTSXX(TextUtils.isEmpty(temp) ? "" : temp.trim());
			result.c.add(item);
		}
		return result;
	}

	/**
	 * Status plus two flat lists built by p.a from the whole response.
	 */
	public static cn.com.lanrerex.patient.entity.u parseMedicalRecordItems(String response) {
		cn.com.lanrerex.patient.entity.u result = new cn.com.lanrerex.patient.entity.u();
		result.c = parseResult(extract(response, ""));
		result.a = p.a(
				extractAll(response, ""), DABLItemInfo.class);
		result.b = p.a(
				extractAll(response, ""), DABLFJInfo.class);
		return result;
	}

	/**
	 * Pull-parser walk without parentTag. Every field tag goes to the current BK_ZZXX, and a field
	 * tag seen before any item tag throws, which results in null.
	 */
	public static ZZBKResults parseZZBKList(String response) {
		XmlPullParser parser;
		try {
			parser = createXmlParser(response);
			ZZBKResults users = null;
			int eventType = parser.getEventType();
			String tagName = null;
			BK_ZZXX user = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					users = new ZZBKResults();
					break;
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.status = new df();
					} else if ("".equals(tagName)) {
						users.status.a = ca.c(parser.nextText());
					} else if ("".equals(tagName)) {
						users.status.b = parser.nextText();
					} else if ("".equals(tagName)) {
						users.status.c = parser.nextText();
					} else if ("".equals(tagName)) {
						users.ZZXXList = new ArrayList<BK_ZZXX>();
					} else if ("".equals(tagName)) {
						user = new BK_ZZXX();
					} else if ("".equals(tagName)) {
						user.ZZBH = parser.nextText();
					} else if ("".equals(tagName)) {
						user.BY = parser.nextText();
					} else if ("".equals(tagName)) {
						user.FZ = parser.nextText();
					} else if ("".equals(tagName)) {
						user.ZD = parser.nextText();
					} else if ("".equals(tagName)) {
						user.JJ = parser.nextText();
					} else if ("".equals(tagName)) {
						user.MC = parser.nextText();
					} else if ("".equals(tagName)) {
						user.QP = parser.nextText();
					} else if ("".equals(tagName)) {
						user.JP = parser.nextText();
					} else if ("".equals(tagName)) {
						users.GXSJ = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("".equals(tagName)) {
						users.ZZXXList.add(user);
					}
					break;
				}
				eventType = parser.next();
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Status, then eight fields from one inner section into a new BK_ZZXX.
	 */
	public static ZZXXResults parseZZXXDetail(String response) {
		ZZXXResults result = new ZZXXResults();
		result.status = parseResult(extract(response, ""));
		String xml = extract(response, "");
		result.ZZXXModel = new BK_ZZXX();
		result.ZZXXModel.JJ = extract(xml, "");
		result.ZZXXModel.BY = extract(xml, "");
		result.ZZXXModel.FZ = extract(xml, "");
		result.ZZXXModel.ZD = extract(xml, "");
		result.ZZXXModel.MC = extract(xml, "");
		result.ZZXXModel.JP = extract(xml, "");
		result.ZZXXModel.QP = extract(xml, "");
		result.ZZXXModel.IsSC = extract(xml, "");
		return result;
	}

	/**
	 * Reads a flag, a message and the URL key from one JSON object. Only a JSONException, such as
	 * a body that is not JSON, results in null.
	 */
	public static de_2 parseNetResult(String response) {
		try {
			JSONObject json = new JSONObject(response);
			de_2 result = new de_2();
			result.a = json.optBoolean("", false);
			result.b = json.optString("");
			result.c = json.optString("URL");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same three reads as parseNetResult, into entity l.
	 */
	public static cn.com.lanrerex.patient.entity.l parseStatusJsonWithUrl(String response) {
		try {
			JSONObject json = new JSONObject(response);
			cn.com.lanrerex.patient.entity.l result = new cn.com.lanrerex.patient.entity.l();
			result.a = json.optBoolean("", false);
			result.b = json.optString("");
			result.c = json.optString("URL");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads only the flag and the message. Any exception results in null.
	 */
	public static cn.com.lanrerex.patient.entity.j parseSimpleStatus(String response) {
		try {
			JSONObject json = new JSONObject(response);
			cn.com.lanrerex.patient.entity.j result = new cn.com.lanrerex.patient.entity.j();
			result.a = json.optBoolean("", false);
			result.b = json.optString("");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each element is cast to JSONObject. A non-object element throws ClassCastException, which
	 * the catch turns into null for the whole list.
	 */
	public static cn.com.lanrerex.patient.entity.i parseBaikeCollectList(String response) {
		try {
			JSONObject root = new JSONObject(response);
			cn.com.lanrerex.patient.entity.i result = new cn.com.lanrerex.patient.entity.i();
			result.a = new ArrayList<cn.com.lanrerex.patient.entity.h>();
			result.b = root.optBoolean("", false);
			result.c = root.optString("");
			JSONArray items = root.optJSONArray("");
			if (items != null) {
				for (int i = 0; i < items.length(); i++) {
					JSONObject collect = (JSONObject) items.get(i);
					cn.com.lanrerex.patient.entity.h item = new cn.com.lanrerex.patient.entity.h();
					item.a = collect.optString("");
					item.b = collect.optString("");
					item.c = collect.optString("");
					item.d = collect.optString("");
					item.e = collect.optString("");
					item.f = collect.optString("");
					result.a.add(item);
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static bc parsePushList(String response) {
		try {
			JSONObject json = new JSONObject(response);

			bc result = new bc();
			// When the value under the first key differs from the compared literal, only c is set.
			// Otherwise the count and the list are parsed, and a missing array throws into the
			// catch, which returns null.
			if (!"".equals(json.optString("", ""))) {
				result.c = json.getString("");
			} else {
				result.b = json.optInt("");
				result.a = new ArrayList<co>();
				JSONArray array = json.optJSONArray("");
				for (int i = 0; i < array.length(); i++) {
					JSONObject arrayJson = array.optJSONObject(i);
					co item = new co();
					item.n = arrayJson.optString("");
					item.o = arrayJson.optString("");
					item.p = arrayJson.optString("");
					item.m = arrayJson.optString("");
					item.l = arrayJson.optString("");
					item.k = arrayJson.optString("");
					result.a.add(item);
				}
			}
			return result;
		} catch (Exception e) {
			k.a(e);
		}
		return null;
	}

	public static cj parseOtherLoginStatus(String response) {
		try {
			JSONObject json = new JSONObject(response);
			cj result = new cj();
			result.a = json.optString("");
			result.b = json.optString("");
			// c starts as an empty q, so it is never null. It is replaced by a filled member only
			// when a matches the compared literal and the nested object exists.
			result.c = new q();
			if (result.a.equals("")) {
				q member = new q();
				JSONObject jsonObject = json.optJSONObject("");
				if (jsonObject != null && !"".equals(jsonObject)) {
					member.b = jsonObject.optString("");
					member.c = jsonObject.optString("");
					member.d = jsonObject.optString("");
					member.e = jsonObject.optString("");
					member.f = jsonObject.optString("");
					member.g = jsonObject.optString("");
					member.h = jsonObject.optString("");
					member.i = jsonObject.optString("");
					member.j = jsonObject.optString("");
					member.k = jsonObject.optString("");
					member.l = jsonObject.optString("");
					member.m = jsonObject.optString("");
					member.n = jsonObject.optString("");
					member.o = jsonObject.optString("");
					member.p = jsonObject.optString("");
					member.q = jsonObject.optString("");
					member.r = jsonObject.optString("");
					member.s = jsonObject.optString("");
					member.t = jsonObject.optString("");
					result.c = member;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static cn.com.lanrerex.patient.entity.m parseBindPhoneStatus(String response) {
		try {
			JSONObject json = new JSONObject(response);
			cn.com.lanrerex.patient.entity.m result = new cn.com.lanrerex.patient.entity.m();
			result.a = json.optString("");
			result.b = json.optString("");
			// Same flow as parseOtherLoginStatus, returning entity m.
			result.c = new q();
			if (result.a.equals("")) {
				q member = new q();
				JSONObject jsonObject = json.optJSONObject("");
				if (jsonObject != null && !"".equals(jsonObject)) {
					member.b = jsonObject.optString("");
					member.c = jsonObject.optString("");
					member.d = jsonObject.optString("");
					member.e = jsonObject.optString("");
					member.f = jsonObject.optString("");
					member.g = jsonObject.optString("");
					member.h = jsonObject.optString("");
					member.i = jsonObject.optString("");
					member.j = jsonObject.optString("");
					member.k = jsonObject.optString("");
					member.l = jsonObject.optString("");
					member.m = jsonObject.optString("");
					member.n = jsonObject.optString("");
					member.o = jsonObject.optString("");
					member.p = jsonObject.optString("");
					member.q = jsonObject.optString("");
					member.r = jsonObject.optString("");
					member.s = jsonObject.optString("");
					member.t = jsonObject.optString("");
					result.c = member;
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Ignores its argument and always returns null.
	 */
	public static String parseNullString(String response) {
		return null;
	}

	/**
	 * Alias of parseRecordList.
	 */
	public static final au parseSimpleRecordList(String xml) {
		return parseRecordList(xml);
	}

	/**
	 * Status into b and a flat DZBLLSHInfo list built by p.a.
	 */
	public static final cq parseQueryBLList(String xml) {
		cq result = new cq();
		result.b = parseResult(extract(xml, ""));
		result.a = p.a(
				extractAll(xml, ""), DZBLLSHInfo.class);
		return result;
	}

	/**
	 * Status, then xml is narrowed, then five fields into an ay.
	 */
	public static ay parseHospitalSetting(String xml) {
		ay result = new ay();
		result.a = parseResult(extract(xml, ""));
		xml = extract(xml, "");
		result.e = extract(xml, "");
		result.f = extract(xml, "");

		result.c = extract(xml, "");
		result.b = extract(xml, "");
		result.d = extract(xml, "");
		return result;
	}

	/**
	 * A null response gives null. A body that is not JSON gives ReturnSuccess -1 with the raw text
	 * kept in ReturnMsg, so the caller still sees what the server sent.
	 */
	public static ReturnResult parseReturnResult(String response) {
		if (response == null)
			return null;
		ReturnResult returnResult = new ReturnResult();
		try {
			JSONObject json = new JSONObject(response);
			returnResult.ReturnSuccess = json.optInt("", -1);
			returnResult.ReturnMsg = json.optString("");
			returnResult.ReturnValue = json.optString("");
			returnResult.ResultList = json.opt("");
		} catch (JSONException e) {
			returnResult.ReturnSuccess = -1;
			returnResult.ReturnMsg = response;
		}
		return returnResult;
	}

	/**
	 * Sets only the status. b stays unset for callers such as parsePushMessages to fill.
	 */
	public static <T> dt<T> parseWSResult(String xml) {
		if (xml == null)
			return null;
		dt<T> result = new dt<T>();
		result.a = parseResult(extract(xml, ""));
		return result;
	}

	/**
	 * Success means the status code is exactly 0. parseResult always creates a df, so result.a is
	 * never null once result is.
	 */
	private static boolean isSuccess(dt<?> result) {
		return result != null && result.a.a == 0;
	}

	/**
	 * Messages are parsed only when the status code is 0. On any other code, b stays unset while
	 * the status is still returned.
	 */
	public static dt<List<cp>> parsePushMessages(String xml) {
		dt<List<cp>> result = parseWSResult(xml);
		if (isSuccess(result)) {
			result.b = new ArrayList<cp>();
			List<String> items = extractAll(xml, "");
			SimpleDateFormat format = new SimpleDateFormat("",
					Locale.getDefault());
			for (String item : items) {
				cp msg = new cp(
						extract(item, ""));
				msg.m = extract(item, "");
				msg.g = extract(item, "");
				msg.k = extract(item, "");
				msg.n = extract(item, "");
				msg.f = extract(item, "");
				msg.l = extract(item, "");
				msg.h = extract(item, "");
				msg.j = extract(item, "");
				msg.i = extract(item, "");
				msg.e_3 = extract(item, "");
				try {
					// The separator letter T is replaced by a space before parsing, so the text
					// matches the formatter's pattern. A failed parse leaves b at its default but
					// keeps the rewritten n.
					msg.n = msg.n.replace('T', ' ');
					msg.b = format.parse(msg.n).getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}
				result.b.add(msg);
			}
		}
		return result;
	}

	/**
	 * Status-only parser, going through parseResult and its SoapRequestBuilder side effects.
	 */
	public static df parseFeedbackResult(String response) {
		return parseResult(extract(response, ""));
	}
}
