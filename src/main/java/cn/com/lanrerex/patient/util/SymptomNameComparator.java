package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.reflect.BK_ZZXX;

import java.util.Comparator;

/**
 * 症状名字比较器，英文字母开头的排在前面
 */
class SymptomNameComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
		return compareSymptoms((BK_ZZXX) obj1, (BK_ZZXX) obj2);
	}

	/**
	 * Symptoms whose trimmed QP starts with an ASCII letter come first, then case-insensitive
	 * order. A null or blank QP throws.
	 */
	public int compareSymptoms(BK_ZZXX p1, BK_ZZXX p2) {
		if (BaikeUtils.isAsciiLetter(p1.QP.trim().charAt(0)) && !BaikeUtils.isAsciiLetter(p2.QP.trim().charAt(0)))
			return -1;
		else if (!BaikeUtils.isAsciiLetter(p1.QP.trim().charAt(0)) && BaikeUtils.isAsciiLetter(p2.QP.trim().charAt(0)))
			return 1;
		else
			return p1.QP.trim().compareToIgnoreCase(p2.QP.trim());
	}
}
