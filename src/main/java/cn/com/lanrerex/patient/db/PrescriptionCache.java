/*
 * Static pass-throughs that give RecordRepository's prescription methods shorter names.
 * Prescriptions are keyed by hybh, cybh and jzbh, and their items by cfbh. Each method returns or
 * stores exactly what the inherited method does.
 */
package cn.com.lanrerex.patient.db;

import cn.com.lanrerex.patient.reflect.DACFDetail;
import cn.com.lanrerex.patient.reflect.DACFInfo;

import java.util.List;

/**
 * 本地缓存的处方和处方药品，即 RecordRepository 中的处方部分。
 */
public class PrescriptionCache extends RecordRepository {
	/** 某成员某次就诊的处方。 */
	public static List<DACFInfo> getPrescriptions(String hybh, String cybh, String jzbh) {
		return queryDacfInfosByJzbh(hybh, cybh, jzbh);
	}

	public static void savePrescriptions(String hybh, String cybh, List<DACFInfo> records) {
		saveDacfInfos(hybh, cybh, records);
	}

	/** 某张处方的药品。 */
	public static List<DACFDetail> getDetails(String cfbh) {
		return queryDacfDetails(cfbh);
	}

	public static void saveDetails(String cfbh, List<DACFDetail> items) {
		saveDacfDetails(cfbh, items);
	}
}
