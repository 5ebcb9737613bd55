/*
 * Orders BaikeItem entries by their trimmed full pinyin. Items whose pinyin starts with an ASCII
 * letter sort before all others, and within each group items compare case-insensitively.
 */
package cn.com.lanrerex.kkzx.fragment;

import java.util.Comparator;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.util.BaikeUtils;

class NameComparator implements Comparator {

    final DiseaseListFragment fragment;

    public int compare(Object first, Object second) {
        return compareNames((BaikeItem) first, (BaikeItem) second);
    }

    public int compareNames(BaikeItem first, BaikeItem second) {
        // Reads charAt(0) of the trimmed pinyin, so a blank or empty pinyin throws
        // StringIndexOutOfBoundsException.
        if (BaikeUtils.isAsciiLetter(first.fullPinyin.trim().charAt(0)) && !BaikeUtils.isAsciiLetter(second.fullPinyin.trim().charAt(0)))
            return -1;
        if (!BaikeUtils.isAsciiLetter(first.fullPinyin.trim().charAt(0)) && BaikeUtils.isAsciiLetter(second.fullPinyin.trim().charAt(0)))
            return 1;
        else
            return first.fullPinyin.trim().compareToIgnoreCase(second.fullPinyin.trim());
    }

    NameComparator(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }
}
