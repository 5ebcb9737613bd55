package cn.com.lanrerex.kkzx.fragment;

import java.util.Comparator;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.util.BaikeUtils;

class NameComparator implements Comparator {

    final DiseaseListFragment fragment;

    public int compare(Object obj, Object obj1) {
        return compareNames((BaikeItem) obj, (BaikeItem) obj1);
    }

    /**
     * Names starting with an ASCII letter sort before all others. Within each group, trimmed
     * pinyin is compared ignoring case. fullPinyin must be non-null and non-blank after trimming,
     * or charAt(0) throws.
     */
    public int compareNames(BaikeItem baikeitem, BaikeItem baikeitem1) {
        if (BaikeUtils.isAsciiLetter(baikeitem.fullPinyin.trim().charAt(0)) && !BaikeUtils.isAsciiLetter(baikeitem1.fullPinyin.trim().charAt(0)))
            return -1;
        if (!BaikeUtils.isAsciiLetter(baikeitem.fullPinyin.trim().charAt(0)) && BaikeUtils.isAsciiLetter(baikeitem1.fullPinyin.trim().charAt(0)))
            return 1;
        else
            return baikeitem.fullPinyin.trim().compareToIgnoreCase(baikeitem1.fullPinyin.trim());
    }

    NameComparator(DiseaseListFragment diseaselistfragment) {
        this.fragment = diseaselistfragment;
    }
}
