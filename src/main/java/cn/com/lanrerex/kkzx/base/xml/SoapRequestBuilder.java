/*
 * Passes the method name, URL and body to AppFacade.postXml and returns its result unchanged.
 */
package cn.com.lanrerex.kkzx.base.xml;

import cn.com.lanrerex.kkzx.base.util.AppFacade;

public class SoapRequestBuilder {
	public static final String buildSoapEnvelope(String methodName, String url,
			String body) {
		return AppFacade.postXml(methodName, url, body);
	}
}
