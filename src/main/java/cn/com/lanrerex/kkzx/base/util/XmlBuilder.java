/*
 * Builds XML text by appending <tag>value</tag> elements, writing each value through its string
 * form with no escaping, and can wrap everything built so far in a root tag.
 */
package cn.com.lanrerex.kkzx.base.util;

public class XmlBuilder {
	private StringBuilder builder;

	public XmlBuilder() {
		builder = new StringBuilder();
	}

	public XmlBuilder(CharSequence sequence) {
		builder = new StringBuilder(sequence);
	}

	public XmlBuilder appendElement(CharSequence tag,
			Object value) {
		builder.append('<').append(tag).append('>').append(value).append("</")
				.append(tag).append('>');
		return this;
	}

	// 将已有内容整体包裹在指定根标签内
	public XmlBuilder wrap(CharSequence rootTag) {
		// Example: content "<a>1</a>" wrapped with "r" becomes "<r><a>1</a></r>".
		String value = builder.toString();
		builder.setLength(0);
		return appendElement(rootTag, value);
	}

	@Override
	public String toString() {
		return builder.toString();
	}
}
