package cn.com.lanrerex.patient.util;

/**
 * 处方的来源：不是从民康接口取来的处方（本应用服务器或其他第三方机构的）算"第三方账号"的处方，
 * 明细到本应用服务器（PatientApi）取；民康的处方明细到 ZsglrjApi 取。
 */
public final class LicenseType {

	private LicenseType() {
	}

	/**
	 * @param yybh 医院编号（未用于判断，民康处方保存时还没有医院编号）
	 * @param cfbh 处方号
	 */
	public static boolean isThirdAccount(String yybh, String cfbh) {
		return !RecordSource.isMinKangPrescription(cfbh);
	}
}
