/*
 * Orders DABLInfo records latest first by their getJZSJ values. compare delegates to
 * compareByVisitDate, which returns -1 when the left value is later, 1 when it is earlier, and 0
 * when they are equal or when an exception such as a null value is caught.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.reflect.DABLInfo;

import java.util.Comparator;

class DabRecordDateComparator implements Comparator<DABLInfo> {
	final ElectronicCaseHistoryMainActivity activity;
	DabRecordDateComparator(ElectronicCaseHistoryMainActivity activity) {
		this.activity=activity;
	}
	@Override
	public int compare(DABLInfo lhs, DABLInfo rhs) {
		return compareByVisitDate(lhs, rhs);
	}

	public int compareByVisitDate(DABLInfo lhs, DABLInfo rhs) {
		int result = 0;
		try {
			if (lhs.getJZSJ().after(rhs.getJZSJ()))
				result = -1;
			else if (lhs.getJZSJ().before(rhs.getJZSJ()))
				result = 1;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
