/*
 * Creates new lists that each hold exactly one reading built with the no-argument constructor: a
 * blood pressure whose systolic and diastolic are set as the strings "119" and "70", or a blood
 * sugar whose value is "0.0". No other fields are set.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

import java.util.ArrayList;
import java.util.List;

/** Builds lists holding a single placeholder reading. */
public class VitalSampleData {

	public static List<BloodPressure> sampleBloodPressures() {
		List<BloodPressure> readings = new ArrayList<BloodPressure>();
		for (int i = 0; i < 1; i++) {
			BloodPressure reading = new BloodPressure();
			reading.setSystolic("119");
			reading.setDiastolic("70");
			readings.add(reading);
		}

		return readings;
	}

	public static List<BloodSugar> sampleBloodSugars() {
		List<BloodSugar> readings = new ArrayList<BloodSugar>();
		for (int i = 0; i < 1; i++) {
			BloodSugar reading = new BloodSugar();
			reading.setValue("0.0");
			readings.add(reading);
		}

		return readings;
	}
}
