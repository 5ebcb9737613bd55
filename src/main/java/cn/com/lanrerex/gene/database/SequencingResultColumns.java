/*
 * Names the DNA sequencing results table and its columns for ReportDatabase, which stores one row
 * per sequencing entry. ORGAN_ID and BAR_CODE hold plain text and filter querySequencingResults;
 * NO, GENE, SITE, GENOTYPE, ENCRYPT_INFO and the YLZD columns hold values passed through encrypt.
 */
package cn.com.lanrerex.gene.database;

import java.io.Serializable;

/**
 * DNA测序结果信息表
 */
public class SequencingResultColumns implements Serializable {

	private static final long serialVersionUID = -3188200789826458814L;
	
	public static final String TABLE = "t_JYBG_DNCX";
	
	public static final String TEMP_TABLE = "t_JYBG_DNCX_TEMP";
	
	//************   字段定义    *************
	public static final String ID = "_ID";
	public static final String NO = "XH";
	public static final String ORGAN_ID = "YYBH"; 
	public static final String BAR_CODE = "BGBH";
	public static final String ENCRYPT_INFO = "JMXX";
	public static final String GENE = "JY";
	public static final String SITE = "ZD";
	public static final String GENOTYPE = "JYX";
	public static final String YLZD1 = "YLZD1";
	public static final String YLZD2 = "YLZD2";
	public static final String YLZD3 = "YLZD3";
	public static final String YLZD4 = "YLZD4";

}
