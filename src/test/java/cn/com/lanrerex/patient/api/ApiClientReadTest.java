/*
 * Feeds hand-written server answers straight to ApiClient's static parse methods and checks the
 * entities they return, with no network involved. soap() wraps each inner result in the same
 * envelope and Response/Result elements the server sends, so a test only writes the fields it
 * cares about. JSON news, the app.xml update manifest and record lists also go through the
 * parsers. For record lists, the request's own member, family-member and visit numbers are passed
 * in beside the XML and written onto the items.
 */
package cn.com.lanrerex.patient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.GetPicListResult;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.entity.LabReportListResults;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.PrescriptionDetailResults;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;

import java.util.Calendar;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading server answers (SOAP/XML by field name, JSON, lists, app.xml) into the entities. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientReadTest {
	/**
	 * The operation name is used three times, for the Response element, the Result element and
	 * their closing tags. For example, op "GetVerifyCode" yields GetVerifyCodeResponse wrapping
	 * GetVerifyCodeResult, which then wraps inner.
	 */
	private static String soap(String op, String inner) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><" + op + "Response xmlns=\"http://yyzx.kkol.com.cn/\"><" + op + "Result>" + inner
				+ "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>";
	}

	@Test
	public void loginAnswerFillsProfileStatusAndAliases() {
		PatientInfo info = ApiClient.parseProfile(soap("ConsultantLogin",
				"<Status><Code>0</Code><Message>ok</Message></Status><MemberId>M1</MemberId><Name>张三</Name>"
						+ "<Phone>13900000000</Phone><Guid>G9</Guid><PhotoUrl>http://p/1.jpg</PhotoUrl>"));
		// One Status/Code value fills both status.code and status.status, so code that reads
		// either name sees the same number.
		assertEquals(0, info.status.code);
		assertEquals(0, info.status.status);
		assertEquals("ok", info.status.error);
		assertEquals("M1", info.memberId);
		// MemberId fills both memberId and the id alias, and PhotoUrl lands in headIconUrl, so a
		// mismatch between the XML names and the field names is resolved in the parser.
		assertEquals("M1", info.id);
		assertEquals("张三", info.name);
		assertEquals("G9", info.guid);
		assertEquals("http://p/1.jpg", info.headIconUrl);
	}

	@Test
	public void listFieldsAndNearestElementWin() {
		GetPicListResult result = ApiClient.parseEntryList(soap("GetPicList",
				"<Status><Code>0</Code></Status><AdList><AdInfo><Url>http://a/1</Url></AdInfo>"
						+ "<AdInfo><Url>http://a/2</Url></AdInfo></AdList>"));
		assertEquals(2, result.adList.size());
		assertEquals("http://a/2", result.adList.get(1).url);
	}

	@Test
	public void failureWithoutStatusAndBrokenAnswers() {
		// A well-formed answer with no Status still yields a result object, only with a null
		// message.
		ApiResult missing = ApiClient.parseVerifyCode(soap("GetVerifyCode", "<Other>1</Other>"));
		assertNull(missing.message);
		// Input that is not XML, and a null answer, both give null rather than an exception, so
		// callers must null-check the result.
		assertNull(ApiClient.parseVerifyCode("not xml"));
		assertNull(ApiClient.parseVerifyCode(null));
	}

	@Test
	public void jsonListsAndUpdateManifest() {
		// JSON numbers map onto int fields, so id 3 compares equal to the int 3.
		List<NewsItem> news = ApiClient.parseNewsList("{\"data\":[{\"id\":3,\"title\":\"T\"}]}");
		assertEquals(3, news.get(0).id);
		assertEquals("T", news.get(0).title);
		// Each child element of the root becomes a map entry of tag name to text, and all values
		// stay strings, such as "12" and "true".
		HashMap<String, String> app = ApiClient.parseUrls("<app><version>12</version><must>true</must></app>");
		assertEquals("12", app.get("version"));
		assertEquals("true", app.get("must"));
	}

	@Test
	public void recordEntitiesAreFilledThroughTheirSettersAndStamped() {
		// The last two arguments are the member number and family-member number of the request.
		// They end up in HYBH and CYBH on the items.
		LabReportListResults result = ApiClient.parseJydList(soap("QueryJYDByPWD",
				"<Status><Code>0</Code></Status><ReportList><DAJYDInfo><YYBH>H1</YYBH><JYH>J1</JYH>"
						+ "<JYSJ>2016-01-02 03:04:05</JYSJ></DAJYDInfo><DAJYDInfo><YYBH>H2</YYBH><HYBH>OTHER</HYBH>"
						+ "<JYSJ>2016/01/03</JYSJ></DAJYDInfo></ReportList>"), "M1", "0");
		assertEquals(0, result.status.code);
		assertEquals(2, result.reportList.size());
		DAJYDInfo first = result.reportList.get(0);
		assertEquals("H1", first.getYYBH());
		assertEquals("J1", first.getJYH());
		// the member of the request is written on items the server did not mark
		assertEquals("M1", first.getHYBH());
		// CYBH takes the "0" argument, which marks the member themself in this call.
		assertEquals("0", first.getCYBH());
		// An HYBH sent by the server is kept, and the request's member is not written over it.
		assertEquals("OTHER", result.reportList.get(1).getHYBH());
		Calendar c = Calendar.getInstance();
		c.setTime(first.getJYSJ());
		assertEquals(2016, c.get(Calendar.YEAR));
		// JYSJ with a time part keeps it, so 03:04:05 gives hour 3 of the local calendar.
		assertEquals(3, c.get(Calendar.HOUR_OF_DAY));
		c.setTime(result.reportList.get(1).getJYSJ());
		// A date-only value in slash form also parses, and 2016/01/03 gives day 3.
		assertEquals(3, c.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void prescriptionItemsCarryTheirPrescriptionNumber() {
		// The three extra arguments map, in order, onto JZBH, CFBH and YYBH of each detail item,
		// as the asserts below show.
		PrescriptionDetailResults result = ApiClient.parsePrescriptionList(soap("GetCFXXListByJZBH",
				"<Status><Code>0</Code></Status><DetailList><DACFDetail><YPMC>阿莫西林</YPMC></DACFDetail></DetailList>"),
				"JZ1", "CF9", "H1");
		assertEquals(1, result.detailList.size());
		assertEquals("CF9", result.detailList.get(0).getCFBH());
		assertEquals("JZ1", result.detailList.get(0).getJZBH());
		assertEquals("H1", result.detailList.get(0).getYYBH());
	}
}
