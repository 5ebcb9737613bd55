/*
 * Exercises SoapRequestBuilder's static request building: the SOAP envelope with the session GUID
 * header, XML escaping of values, entity and list parameters written from fields or getters, and
 * date formatting. It also covers the GUID cache with its expiry, query-string URLs for REST
 * calls, and UrlConfig's derivation of every service URL from one server base. The GUID cache is
 * static state that every envelope reads, so it is cleared after each test.
 */
package cn.com.lanrerex.patient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.reflect.DACFInfo;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request building: the SOAP envelope and body, the session GUID and its expiry, REST URLs, hosts. */
@RunWith(RobolectricTestRunner.class)
public class SoapRequestBuilderTest {

	/**
	 * Without this, a GUID written by one test would appear in the envelopes built by the next.
	 */
	@After
	public void clear() {
		SoapRequestBuilder.clearGuidCache();
	}

	@Test
	public void envelopeCarriesSessionGuidAndEscapedBody() {
		// Any envelope built after this write carries the GUID in its header.
		SoapRequestBuilder.writeGuidCache("g-123");
		String soap = SoapRequestBuilder.buildIsRegisterByMobileSoap("139<&>");
		assertTrue(soap.contains("<GUID>g-123</GUID>"));
		assertTrue(soap.contains("<IsRegisterByMobile xmlns=\"http://yyzx.kkol.com.cn/\">"));
		// The five characters 139<&> come out as 139&lt;&amp;&gt;, so values cannot break the
		// envelope's XML.
		assertTrue(soap.contains("<Mobile>139&lt;&amp;&gt;</Mobile>"));
		assertTrue(soap.endsWith("</IsRegisterByMobile></soap:Body></soap:Envelope>"));
	}

	@Test
	public void entityParameterIsWrittenFieldByField() {
		// The last three account fields are null and are still written, as empty elements.
		Accounts account = new Accounts("13900000000", "secret", null, null, (String) null);
		String soap = SoapRequestBuilder.buildConsultantLoginSoap(account);
		assertTrue(soap.contains("<Account>"));
		assertTrue(soap.contains("<HYZH>13900000000</HYZH>"));
		assertTrue(soap.contains("<HYMM>secret</HYMM>"));
		// The null phone number becomes an empty SJHM element rather than being left out or
		// written as the text null.
		assertTrue(soap.contains("<SJHM></SJHM>"));
	}

	@Test
	public void guidExpiresAndIsCleared() {
		// The expiry is one millisecond in the past, so the cached GUID is already stale.
		SoapRequestBuilder.setGuidWithExpiry("old", System.currentTimeMillis() - 1);
		// An expired GUID reads back as the empty string, not as "old" and not as null.
		assertEquals("", SoapRequestBuilder.readGuidCache());
		SoapRequestBuilder.writeGuidCache("fresh");
		assertEquals("fresh", SoapRequestBuilder.guid());
		SoapRequestBuilder.clearGuidCache();
		assertEquals("", SoapRequestBuilder.readGuidCache());
		// With no GUID the header element is still present but empty.
		assertTrue(SoapRequestBuilder.buildSoapEnvelope("X").toString().contains("<GUID></GUID>"));
	}

	@Test
	public void restUrlsSkipNullParametersAndEncodeValues() {
		// The null FLBH argument is skipped along with its name. "a b" is form-encoded to a+b, and
		// the paging values follow in fixed order.
		String url = SoapRequestBuilder.buildPagedUrl("http://h/api/Sick/SickList", "85", null, "a b", 20, 1);
		assertEquals("http://h/api/Sick/SickList?YYBH=85&FLBH=a+b&PageSize=20&PageIndex=1", url);
		// The base already has a query, so YYBH is added with & instead of a second ?.
		assertEquals("http://h/x?a=1&YYBH=7", SoapRequestBuilder.buildYYBHQueryUrl("http://h/x?a=1", "7"));
	}

	@Test
	public void everyHostComesFromTheOneSetting() {
		// A full URL on another host keeps only its path and is moved onto serverBase.
		assertTrue(UrlConfig.host("http://yyzx.testhealth.example/InterFace/WebService/Doctor.asmx")
				.equals(UrlConfig.serverBase + "/InterFace/WebService/Doctor.asmx"));
		for (String url : new String[] { UrlConfig.doctorWebServiceUrl, UrlConfig.pushMsgUrl, UrlConfig.appUpdateUrl,
				UrlConfig.sickListGeneUrl, UrlConfig.shopUrl, UrlConfig.serviceUrl, UrlConfig.reportImageUploadUrl }) {
			assertTrue(url, url.startsWith(UrlConfig.serverBase + "/"));
			// None of the configured service URLs may still point at a 172.18 private-network
			// address.
			assertFalse(url, url.contains("172.18."));
		}
	}

	@Test
	public void recordEntitiesAreWrittenThroughTheirGetters() {
		DACFInfo info = new DACFInfo();
		info.setCFBH("CF1");
		info.setYYBH("H<1>");
		// Parameters follow the method name as name/value pairs. An entity is written through its
		// getters, and a list is written as one element per item, named after the item's class.
		String soap = SoapRequestBuilder.soap("SaveCF", "Info", info, "List", Arrays.asList(info));
		assertTrue(soap, soap.contains("<CFBH>CF1</CFBH>"));
		assertTrue(soap, soap.contains("<YYBH>H&lt;1&gt;</YYBH>"));
		assertTrue(soap, soap.contains("<List><DACFInfo>"));
		// The getClass() getter every object has must not turn into a Class element.
		assertFalse(soap, soap.contains("<Class>"));
	}

	@Test
	public void datesAreWrittenReadably() {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the milliseconds too, so the formatted text below matches exactly.
		c.clear();
		c.set(2016, Calendar.JANUARY, 2, 3, 4, 5);
		String soap = SoapRequestBuilder.soap("X", "When", c.getTime());
		// Dates are written as yyyy-MM-dd HH:mm:ss in the local time zone, not as epoch millis.
		assertTrue(soap, soap.contains("<When>2016-01-02 03:04:05</When>"));
	}
}
