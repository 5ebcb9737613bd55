/*
 * Builds the SOAP body for a doctor list query, choosing one query kind from whichever key was
 * set. It caches the built XML and splices the current page index in on each call. Callers set a
 * key through a with method, then call buildXml once per page, raising pageIndex between calls.
 * setXml replaces the cache, or clears it when given null.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;

import java.io.Serializable;

public class GetDoctorListRequest implements Serializable {
	private static final long serialVersionUID = 434017215536232066L;
	public int pageIndex = 1;
	public int pageSize = 10;
	private String sortBy = "0";
	private String cityKey;// 城市查询
	private String hyBh;// 我的医生
	private String itemKey;// 检验检查查询医院
	private String deptKey;// 科室查询医院
	private String titleKey;// 职称查询医生
	public String url;
	public String soapAction;
	private String xml;// 缓存上回生成的xml

	private String province, city, district;

	public GetDoctorListRequest(String url, String soapAction) {
		super();
		this.url = url;
		this.soapAction = soapAction;
	}

	public GetDoctorListRequest withHyBh(String hyBh) {
		this.hyBh = hyBh;
		return this;
	}

	/**
	 * An item key query asks for 100 results per page instead of the default 10.
	 */
	public GetDoctorListRequest withItemKey(String itemKey) {

		this.itemKey = itemKey;
		this.pageSize = 100;
		return this;
	}

	public GetDoctorListRequest withDeptKey(String deptKey) {
		this.deptKey = deptKey;
		return this;
	}

	public GetDoctorListRequest withCityKey(String cityKey) {
		this.cityKey = cityKey;
		return this;
	}

	public GetDoctorListRequest withTitleKey(String titleKey) {
		this.titleKey = titleKey;
		return this;
	}

	/**
	 * Unlike the other with methods this returns nothing, so it cannot be chained.
	 */
	public void withRegion(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String buildXml() {
		// Keys are checked in a fixed order: hyBh, itemKey, deptKey, cityKey, titleKey, then
		// province. Only the first non-null key is used, and with none set the body is empty.
		// Because the result is cached, keys or pageSize changed after the first call have no
		// effect until setXml(null) clears the cache.
		if (xml == null) {
			if (hyBh != null) {
				xml = SoapRequestBuilder.buildGetDotoceListSoap(hyBh,
						"", "0", "", pageSize + "", sortBy);
			} else if (itemKey != null) {
				xml = SoapRequestBuilder.buildGetDoctorListFromTJBSoap(itemKey, "");
			} else if (deptKey != null) {
				xml = SoapRequestBuilder.buildGetDoctorInfoV3Soap(
						"", deptKey, "", "",
						"", "", "", "",
						"0", "1000", "2100", "2100",
						"", "", "", "", "0", "",
						pageSize + "", sortBy);
			} else if (cityKey != null) {
				xml = SoapRequestBuilder.buildGetDotoceListSoap("",
						cityKey, "0", "", pageSize + "", sortBy);
			} else if (titleKey != null) {
				xml = SoapRequestBuilder.buildGetDoctorInfoV3Soap(
						"", "", "", "", titleKey,
						"", "", "", "0", "1000",
						"2100", "2100", "", "", "",
						"", "0", "", pageSize + "", sortBy);
			} else if (province != null) {
				xml = SoapRequestBuilder.buildGetDoctorListByKKOLSoap(province, city, district, "0",
						"", pageSize + "", sortBy);
			} else {
				xml = "";
			}
		}
		// Only the template is cached. Each call replaces an empty PageIndex element with the
		// current value, so with pageIndex 3 the result carries <PageIndex>3</PageIndex>. A
		// template without that empty element comes back unchanged.
		return xml.replace("<PageIndex></PageIndex>", "<PageIndex>" + pageIndex
				+ "</PageIndex>");
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	@Override
	public String toString() {
		return "GetDoctorList_GetDoctorInfoV3_GetDoctorListFromTJB [xml=" + xml
				+ ", url=" + url + ", soapAction=" + soapAction + ", pageIndex="
				+ pageIndex + "]";
	};
}
