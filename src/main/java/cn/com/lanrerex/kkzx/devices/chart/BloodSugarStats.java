/*
 * Returns the largest reading among the records, parsing each value as a float, or 16 when the
 * list is null or empty; readings 5.2, 7.8 and 6.1 give 7.8.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

import java.util.List;

public class BloodSugarStats {

	public static float getMaxValue(List<BloodSugar> bloodSugarRecords) {
		float maxVal = 16f;
		if (bloodSugarRecords != null && bloodSugarRecords.size() > 0) {
			maxVal = Float.valueOf(bloodSugarRecords.get(0).getValue());
			for (int i = 0; i < bloodSugarRecords.size(); i++) {
				if (maxVal < Float.valueOf(bloodSugarRecords.get(i).getValue())) {
					maxVal = Float.valueOf(bloodSugarRecords.get(i).getValue());
				}
			}
		}
		return maxVal;
	}
}
