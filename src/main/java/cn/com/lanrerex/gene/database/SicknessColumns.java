/*
 * Names the sickness overview table and its columns, one row per sickness of a report, for
 * buildSicknessValues and querySicknesses in ReportDatabase. ORGAN_ID and BAR_CODE are plain text
 * query keys; the other data columns hold encrypted text.
 */
package cn.com.lanrerex.gene.database;

import java.io.Serializable;

/**
 * 疾病测试信息总览表
 */
public class SicknessColumns implements Serializable {

	private static final long serialVersionUID = -9222168868688292812L;

	public static final String TABLE = "t_JYBG_JBZL";
	
	public static final String TEMP_TABLE = "t_JYBG_JBZL_TEMP";

	// ************ 字段定义 *************
	public static final String ID = "_ID";
	public static final String ORGAN_ID = "YYBH";
	public static final String BAR_CODE = "BGBH";
	public static final String ENCRYPT_INFO = "JMXX";
	public static final String SICK_NAME = "JBMC";
	public static final String SICK_DESCRIPTION = "JBMS";
	public static final String INCIDENCE = "JBQF";
	public static final String SUSCEPTIBILITY = "JBSY";
	public static final String RELATIVE_COEFFICIENT = "JBXD";
	public static final String CONTRIBUTION_GRADE = "JBGX";
	public static final String CONTRIBUTION_DESCRIPTION = "JBSM";
	public static final String RESULTS_CATEGORY = "JBFX";
	/**
	 * Holds the encrypted JSON string built by genotypesToJson; HEALTH_ADVICE likewise holds the
	 * encrypted output of adviceToJson.
	 */
	public static final String GENOTYPIC_RESULTS = "JBSZ";
	public static final String HEALTH_ADVICE = "JBJY";

	public static final String YLZD1 = "YLZD1";
	public static final String YLZD2 = "YLZD2";
	public static final String YLZD3 = "YLZD3";
	public static final String YLZD4 = "YLZD4";

}
