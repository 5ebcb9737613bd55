/*
 * Builds the short label for a contact's avatar: a name containing any Han character keeps its
 * last two characters, any other name gives its first character upper-cased.
 */
package cn.com.lanrerex.kkzx.member.util;

/**
 * 联系人头像圆圈里显示的简称
 */
public class NameInitials {

	/**
	 * 中文姓名取最后两个字(两字及以下取全名), 其它取首字母大写; 空名为空串
	 */
	public static String getShortName(Object name) {
		String text = name == null ? "" : name.toString().trim();
		if (text.length() == 0) {
			return "";
		}
		if (containsCjk(text)) {
			// A single Han character is enough for this branch, so a mixed name such as "Amy王"
			// gives "y王".
			return text.length() > 2 ? text.substring(text.length() - 2) : text;
		}
		// For example, "alice" gives "A".
		return text.substring(0, 1).toUpperCase();
	}

	/**
	 * Alias of getShortName.
	 */
	public static String getInitials(Object name) {
		return getShortName(name);
	}

	private static boolean containsCjk(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Checks one char at a time, so Han characters stored as surrogate pairs are not
			// detected.
			if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}
}
