/*
 * Part of the stand-in for the app's servers (stubs/server): reads a SOAP 1.1 request (operation =
 * the Body's first element, session GUID from the header) and writes SOAP answers in the shape the
 * app's reader expects: <OpResponse><OpResult><Status><Code/><Message/><Value/></Status>...</OpResult>.
 */
package stubserver;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

final class Soap {
	static final String NS = "http://yyzx.kkol.com.cn/";

	final String op;
	final String guid;
	private final Element opElement;

	private Soap(String op, String guid, Element opElement) {
		this.op = op;
		this.guid = guid;
		this.opElement = opElement;
	}

	/** The request, or null when the text has no SOAP Body with an operation element. */
	static Soap parse(String xml) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
			Element body = first(root, "Body");
			List<Element> ops = body == null ? new ArrayList<Element>() : children(body);
			if (ops.isEmpty()) {
				return null;
			}
			Element header = first(root, "Header");
			Element guid = header == null ? null : first(header, "GUID");
			return new Soap(local(ops.get(0)), guid == null ? "" : guid.getTextContent().trim(), ops.get(0));
		} catch (Exception e) {
			return null;
		}
	}

	/** Text of the nearest element under the operation with one of the names (any case), or "". */
	String get(String... names) {
		Element e = first(opElement, names);
		return e == null ? "" : e.getTextContent().trim();
	}

	/** Text of the operation's i-th child element, or "" (for calls whose element names are unreliable). */
	String arg(int i) {
		List<Element> kids = children(opElement);
		return i < kids.size() ? kids.get(i).getTextContent().trim() : "";
	}

	/** Texts of all leaf elements under the operation. */
	List<String> values() {
		List<String> list = new ArrayList<String>();
		NodeList nodes = opElement.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			if (children((Element) nodes.item(i)).isEmpty()) {
				list.add(nodes.item(i).getTextContent().trim());
			}
		}
		return list;
	}

	/** The leaf children of the nearest element with the name, as element name to text (empty when absent). */
	Map<String, Object> leaves(String name) {
		Element e = first(opElement, name);
		return e == null ? new LinkedHashMap<String, Object>() : leaves(e);
	}

	/** One map of leaves per child of the nearest element with the name (a list parameter). */
	List<Map<String, Object>> rows(String name) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Element e = first(opElement, name);
		for (Element item : e == null ? new ArrayList<Element>() : children(e)) {
			list.add(leaves(item));
		}
		return list;
	}

	private static Map<String, Object> leaves(Element e) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Element kid : children(e)) {
			if (children(kid).isEmpty()) {
				map.put(local(kid), kid.getTextContent().trim());
			}
		}
		return map;
	}

	/** A field of a flat JSON object parameter, or the text itself when it is no JSON object. */
	static String jsonField(String json, String name) {
		if (!json.startsWith("{")) {
			return json;
		}
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}\\]]*)\"?").matcher(json);
		return m.find() ? m.group(1).trim() : "";
	}

	private static Element first(Element scope, String... names) {
		LinkedList<Element> queue = new LinkedList<Element>(children(scope));
		while (!queue.isEmpty()) {
			Element e = queue.removeFirst();
			for (String name : names) {
				if (local(e).equalsIgnoreCase(name)) {
					return e;
				}
			}
			queue.addAll(children(e));
		}
		return null;
	}

	private static List<Element> children(Element e) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String local(Node n) {
		String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
		int colon = name.indexOf(':');
		return colon < 0 ? name : name.substring(colon + 1);
	}

	// ------------------------------------------------------------------ writing

	static String reply(String op, CharSequence inner) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body><" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result>" + inner + "</" + op
				+ "Result></" + op + "Response></soap:Body></soap:Envelope>";
	}

	static String fault(String message) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
				+ "<faultcode>soap:Client</faultcode><faultstring>" + esc(message) + "</faultstring>"
				+ "</soap:Fault></soap:Body></soap:Envelope>";
	}

	static String status(int code, String message, Object value) {
		return "<Status><Code>" + code + "</Code><Message>" + esc(message) + "</Message>" + el("Value", value) + "</Status>";
	}

	static String ok(String message) {
		return status(0, message, "");
	}

	static String el(String name, Object value) {
		return "<" + name + ">" + esc(value == null ? "" : String.valueOf(value)) + "</" + name + ">";
	}

	/** Each entry of the row as an element (the key with its first letter in upper case). */
	static String fields(Map<String, ?> row) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> e : row.entrySet()) {
			sb.append(el(Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue()));
		}
		return sb.toString();
	}

	/** The row's entries inside an element named tag. */
	static String row(String tag, Map<String, ?> row) {
		return "<" + tag + ">" + fields(row) + "</" + tag + ">";
	}

	/** A list element holding one element per row. */
	static String list(String container, String itemTag, List<? extends Map<String, ?>> rows) {
		StringBuilder sb = new StringBuilder("<").append(container).append('>');
		for (Map<String, ?> r : rows) {
			sb.append(row(itemTag, r));
		}
		return sb.append("</").append(container).append('>').toString();
	}

	static String esc(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
