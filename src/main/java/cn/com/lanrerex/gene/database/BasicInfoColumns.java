/*
 * Holds the table and column names for the basic report info table that ReportDatabase writes in
 * buildBasicInfoValues and reads in queryBasicInfo. ORGAN_ID and BAR_CODE are stored as plain text
 * and used as query keys, while the other data columns hold values passed through encrypt.
 */
package cn.com.lanrerex.gene.database;

import java.io.Serializable;

/**
 * 基因报告基本信息表
 */
public class BasicInfoColumns implements Serializable {

	private static final long serialVersionUID = -5954340025286582718L;
	
	/**
	 * Name used by the insert, the delete and the SELECT in ReportDatabase; the column constants
	 * below must match this table's columns.
	 */
	public static final String TABLE = "t_JYBG_JBXX";
	
	public static final String TEMP_TABLE = "t_JYBG_JBXX_TEMP";
	
	//************   字段定义    *************
	public static final String ID = "_ID";
	/**
	 * Same column name as in SicknessColumns and SequencingResultColumns, so all three tables are
	 * filtered by the same pair of keys.
	 */
	public static final String ORGAN_ID = "YYBH"; 
	public static final String BAR_CODE = "BGBH";
	/**
	 * Holds the encoded pwd passed to saveBasicInfo. queryBasicInfo matches it with the pwd a report is opened with.
	 */
	public static final String ENCRYPT_INFO   = "JMXX";
	public static final String NAME              = "XM"   ;
	public static final String AGE               = "NL"   ;
	public static final String PHYSICAL_ORGAN    = "SJDW" ;
	public static final String SAMPLE_TYPE       = "YBLX" ;
	public static final String MAKE_TIME         = "JCSJ" ;
	public static final String REPORT_QC         = "ZLKZ" ;
	public static final String INSTRUMENTS       = "JCXX" ;
	public static final String TUMOR_SCIENCE     = "ZLKP" ; //肿瘤科普
	public static final String METABOLIC_SCIENCE = "NLKP" ; //营养科普
	
	/**
	 * YLZD1 to YLZD4 go through encrypt and decrypt like the named fields.
	 */
	public static final String YLZD1 = "YLZD1";
	public static final String YLZD2 = "YLZD2";
	public static final String YLZD3 = "YLZD3";
	public static final String YLZD4 = "YLZD4";

}
