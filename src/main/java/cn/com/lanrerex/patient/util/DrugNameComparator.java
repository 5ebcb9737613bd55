/*
 * Raw Comparator for BK_YPXXX that places entries whose trimmed QP starts with an ASCII letter
 * first, then compares the trimmed QP case-insensitively.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.reflect.BK_YPXXX;

import java.util.Comparator;

/**
 * 药品名字比较器，英文字母开头的排在前面
 */
class DrugNameComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
		return compareDrugs((BK_YPXXX) obj1, (BK_YPXXX) obj2);
	}

	/**
	 * QP must be non-null and not blank. Within one group, "Aspirin" and "aspirin" compare equal.
	 */
	public int compareDrugs(BK_YPXXX p1, BK_YPXXX p2) {
		if (BaikeUtils.isAsciiLetter(p1.QP.trim().charAt(0)) && !BaikeUtils.isAsciiLetter(p2.QP.trim().charAt(0)))
			return -1;
		else if (!BaikeUtils.isAsciiLetter(p1.QP.trim().charAt(0)) && BaikeUtils.isAsciiLetter(p2.QP.trim().charAt(0)))
			return 1;
		else
			return p1.QP.trim().compareToIgnoreCase(p2.QP.trim());
	}
}
