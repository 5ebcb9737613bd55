/*
 * Sorts disease entries so that those whose trimmed full pinyin begins with a character accepted
 * by BaikeUtils.isAsciiLetter come first. Each group is then ordered case-insensitively by that
 * pinyin, and PhysicalExamIndexFragment sorts its list with it before display.
 */
package cn.com.lanrerex.kkzx.fragment;

import java.util.Comparator;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.util.BaikeUtils;

class DiseaseNameComparator implements Comparator {

	final PhysicalExamIndexFragment fragment;

	DiseaseNameComparator(PhysicalExamIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareDiseaseNames((BaikeItem) first, (BaikeItem) second);
	}

	public int compareDiseaseNames(BaikeItem disease, BaikeItem disease1) {
		// Both fullPinyin values must be non-null and non-blank after trimming, because charAt(0)
		// is read on each.
		if (BaikeUtils.isAsciiLetter(disease.fullPinyin.trim().charAt(0))
				&& !BaikeUtils
						.isAsciiLetter(disease1.fullPinyin.trim().charAt(0)))
			return -1;
		if (!BaikeUtils.isAsciiLetter(disease.fullPinyin.trim().charAt(0))
				&& BaikeUtils.isAsciiLetter(disease1.fullPinyin.trim()
						.charAt(0)))
			return 1;
		else
			return disease.fullPinyin.trim().compareToIgnoreCase(
					disease1.fullPinyin.trim());
	}

}
