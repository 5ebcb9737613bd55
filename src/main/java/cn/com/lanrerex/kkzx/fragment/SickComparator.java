/*
 * Orders BK_JYJBXX records by category code JYJBFLBH in String natural order. The comparison is
 * character by character, so "B10" sorts before "B2".
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.reflect.BK_JYJBXX;

import java.util.Comparator;

class SickComparator implements Comparator {
    final SickListFragment owner;

    SickComparator(SickListFragment fragment) {
        owner = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByCategory((BK_JYJBXX) first, (BK_JYJBXX) second);
    }

    public int compareByCategory(BK_JYJBXX key1, BK_JYJBXX key2) {
        // Both records and the first record's code must be non-null; a null there throws
        // NullPointerException.
        return key1.JYJBFLBH.compareTo(key2.JYJBFLBH);
    }
}
