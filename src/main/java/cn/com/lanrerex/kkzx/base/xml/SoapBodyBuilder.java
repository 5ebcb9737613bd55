/*
 * Builds a SOAP request string. It starts with AppFacade.getSoapHeader for the method, adds a
 * soap:Body with an element named after the method that carries a fixed default namespace and
 * wraps body, then closes the body and the envelope. body is inserted verbatim, so it must already
 * be escaped XML.
 */
package cn.com.lanrerex.kkzx.base.xml;

import cn.com.lanrerex.kkzx.base.util.AppFacade;

public class SoapBodyBuilder {
	private static final String namespaceDecl = "xmlns=\"http://service.example/\"";

	public static final String buildEnvelope(String methodName, String body) {
		StringBuilder sSoapEnvelope = new StringBuilder(
				AppFacade.getSoapHeader(methodName));
		sSoapEnvelope.append("<soap:Body>");

		sSoapEnvelope.append('<').append(methodName).append(" ")
				.append(namespaceDecl).append('>');
		sSoapEnvelope.append(body);
		sSoapEnvelope.append("</").append(methodName).append('>');

		sSoapEnvelope.append("</soap:Body>");
		sSoapEnvelope.append("</soap:Envelope>");
		return sSoapEnvelope.toString();
	}

}
