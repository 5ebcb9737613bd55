/*
 * Joins |-separated lists with 、 and turns null-like strings into empty ones.
 */
package cn.com.lanrerex.patient.util;

public class StringUtils {
	/**
	 * 把分隔符 | 换成 、 并去除末尾的分隔符, 如 耳鼻喉科|眼科| ==> 耳鼻喉科、眼科
	 */
	public static String removeTrailingSeparators(String departments) {
		String rs = departments.replace("|", "、");
		rs = rs.replace("、", "、");
		// A doubled separator is deleted outright, so a||b becomes ab.
		rs = rs.replace("、、", "");

		while(rs.endsWith("、")) {
			rs = rs.substring(0, rs.length() - 1);
		}
		return rs;
	}

    /**
     * 去空格, null 的字符串改成 "", null 改成 ""
     */
    public static String trimToEmpty(String str) {
        if (str == null) return "";
        // Checked before trimming, so " null " is trimmed to null and kept.
        if ("null".equals(str) || "(null)".equals(str)) return "";
        return str.trim();
    }
}
