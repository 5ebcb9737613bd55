/*
 * Orders AnalysisModel objects ascending by their JCRQ date, which DataUtils parses, so lists of
 * analyses can be sorted by check date.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.reflect.AnalysisModel;
import cn.com.lanrerex.patient.util.DataUtils;

import java.util.Comparator;

class AnalysisDateComparator implements Comparator {
	final ReportAnalysisMainActivity activity;
	
	AnalysisDateComparator(final ReportAnalysisMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Object object1, Object object2) {// 实现接口中的方法
		AnalysisModel p1 = (AnalysisModel) object1; // 强制转换
		AnalysisModel p2 = (AnalysisModel) object2;
		return compareDates(p1, p2);
	}
	
	public int compareDates(AnalysisModel p1, AnalysisModel p2) {
		try {
			// Returns 1 when p1's date is later, -1 when it is earlier, and 0 when the dates are
			// equal. Any parse failure or other exception is printed and also yields 0, so
			// unparsable entries compare as equal.
			if (DataUtils.parseDate(p1.JCRQ).after(DataUtils.parseDate(p2.JCRQ))) {
				return 1;
			} else if (DataUtils.parseDate(p1.JCRQ).before(DataUtils.parseDate(p2.JCRQ))) {
				return -1;
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
