/*
 * Orders year Integers newest first by negating their natural comparison, so 2021 sorts before
 * 2019. CaseHistoryAdapter uses it to order its groups.
 */
package cn.com.lanrerex.patient.adapter;

import java.util.Comparator;

/** 年份降序比较器 */
class YearComparator implements Comparator{
    final CaseHistoryAdapter owner;
    YearComparator(CaseHistoryAdapter owner){
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareYears((Integer)lhs,(Integer)rhs);
    }
	public int compareYears(Integer lhs , Integer rhs){
		return -lhs.compareTo(rhs);
	}

}
