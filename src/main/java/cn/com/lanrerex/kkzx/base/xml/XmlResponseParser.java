/*
 * Pulls values out of XML response text with tag-name regexes, not an XML parser. findTagValue and
 * findAllTagValues return the raw text between <tag> and </tag>. The typed helpers convert that
 * text. parseReturn maps ReturnMsg, ReturnSuccess and ReturnValue into a BaseResult. Dates use one
 * shared yyyy-MM-dd HH:mm:ss format, with T swapped for a space.
 */
package cn.com.lanrerex.kkzx.base.xml;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlResponseParser {
	private static SimpleDateFormat dateFormat = null;

	public static SimpleDateFormat getDateFormat() {
		if (dateFormat == null)
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateFormat;
	}

	/**
	 * 获取正则表达式匹配内容
	 * 
	 * @param tag
	 *            要匹配的正则表达式
	 * @param text
	 *            要匹配的字符串
	 * @return 特定表达式内容
	 */
	public static final String findTagValue(String text, String tag) {
		if (text == null) {
			DebugLog.logError("fromAFindB正则表达式解析时出错。a=" + text + ",b=" + tag);
			return "";
		} else {
			// 定义模板，需要截取的内容写到（）里
			Pattern p = Pattern.compile("<" + tag + ">([\\d\\D]*?)</" + tag + ">");
			// 进行匹配
			Matcher m = p.matcher(text);
			if (m.find()) {
				return m.group(1);
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取正则表达式匹配内容
	 * 
	 * @param tag
	 *            要匹配的正则表达式
	 * @param text
	 *            要匹配的字符串
	 * @return 特定表达式内容
	 */
	public static final ArrayList<String> findAllTagValues(String text, String tag) {
		if (text == null) {
			DebugLog.logError("fromAFindAllB正则表达式解析时出错。a=" + text + ",b="
					+ tag);
			return new ArrayList<String>();
		} else {
			// 定义模板，需要截取的内容写到（）里
			Pattern p = Pattern.compile("<" + tag + ">([\\d\\D]*?)</" + tag + ">");
			// 进行匹配（用循环验证，有些时候会包含多个匹配的内容）
			Matcher m = p.matcher(text);
			ArrayList<String> results = new ArrayList<String>();
			// Each find continues after the previous match, so "<v>1</v><v>2</v>" gives ["1","2"].
			// No match gives an empty list.
			while (m.find()) {
				results.add(m.group(1));
			}
			return results;
		}
	}

	public static final BaseResult parseReturn(String xmlString) {
		BaseResult result = new BaseResult();
		result.returnMsg = findTagValue(xmlString, "ReturnMsg");
		String resultSuccess = findTagValue(xmlString, "ReturnSuccess");
		// Only spaces are removed, so " 1 " gives 1 but a newline around the number makes parseInt
		// throw. A missing or empty tag gives -1.
		if (resultSuccess != null && !"".equals(resultSuccess))
			result.returnSuccess = Integer.parseInt(resultSuccess.replace(" ",
					""));
		else
			result.returnSuccess = -1;
		result.returnValue = findTagValue(xmlString, "ReturnValue");
		// code, message and data mirror returnSuccess, returnMsg and returnValue, so readers of
		// either set of fields see the same values.
		result.code = result.returnSuccess;
		result.message = result.returnMsg;
		result.data = result.returnValue;
		return result;
	}

	public static final int findInt(String xmlString, String tag) {
		// A missing tag gives "", and valueOf throws NumberFormatException; findLong and findFloat
		// behave the same way.
		return Integer.valueOf(findTagValue(xmlString, tag));
	}

	public static final long findLong(String xmlString, String tag) {
		return Long.valueOf(findTagValue(xmlString, tag));
	}

	public static final float findFloat(String xmlString, String tag) {
		return Float.valueOf(findTagValue(xmlString, tag));
	}

	public static final String findString(String xmlString, String tag) {
		return findTagValue(xmlString, tag);
	}

	public static final Date findDate(String xmlString, String tag) {
		String s = findTagValue(xmlString, tag);
		// Replaces the T separator to fit getDateFormat. A missing tag leaves "", parse throws
		// ParseException, and the method returns null.
		s = s.replace('T', ' ');
		try {
			return getDateFormat().parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final String formatDate(Date date) {
		// The reverse of findDate: null gives "", otherwise the space becomes T.
		return date == null ? "" : getDateFormat().format(date).replace(' ', 'T');
	}

}
