/*
 * Raw Comparator for BaikeDiseaseInfo. Names whose trimmed fullPinyin starts with an ASCII letter
 * come before all others; within a group they are ordered case-insensitively by the whole trimmed
 * fullPinyin.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;

import java.util.Comparator;

/**
 * 疾病名字比较器，英文字母开头的排在前面
 */
class DiseaseNameComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
		return compareDiseases((BaikeDiseaseInfo) obj1, (BaikeDiseaseInfo) obj2);
	}

	/**
	 * fullPinyin must be non-null and non-blank on both sides, since charAt(0) is read after trim.
	 * For example, "abc" against "1x" returns -1.
	 */
	public int compareDiseases(BaikeDiseaseInfo p1, BaikeDiseaseInfo p2) {
		if (BaikeUtils.isAsciiLetter(p1.fullPinyin.trim().charAt(0)) && !BaikeUtils.isAsciiLetter(p2.fullPinyin.trim().charAt(0)))
			return -1;
		else if (!BaikeUtils.isAsciiLetter(p1.fullPinyin.trim().charAt(0)) && BaikeUtils.isAsciiLetter(p2.fullPinyin.trim().charAt(0)))
			return 1;
		else
			return p1.fullPinyin.trim().compareToIgnoreCase(p2.fullPinyin.trim());
	}
}
