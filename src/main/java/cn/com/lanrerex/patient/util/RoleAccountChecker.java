package cn.com.lanrerex.patient.util;

/**
 * 病历的来源：不是从民康接口取来的病历（本应用服务器的）算"第二账号"的病历，
 * 明细先查本地缓存再到本应用服务器取；民康的病历明细直接由病历本身的字段组成。
 */
public final class RoleAccountChecker {

	private RoleAccountChecker() {
	}

	/**
	 * @param yybh 医院编号（民康病历保存时设为机构编号 JGBH，不用于判断）
	 * @param mzbh 就诊号（民康病历为病历流水号 BLLSH）
	 */
	public static boolean isSecondAccount(String yybh, String mzbh) {
		return !RecordSource.isMinKangRecord(mzbh);
	}
}
