/*
 * Holds fixed string keys, each naming one stored value: the current sickness, a description, its
 * title and a webview title.
 */
package cn.com.lanrerex.gene.constant;

public class DataKeys {
	/** 当前的疾病 */
	public static final String sicknessKey = "data_sickness";
	/** 详情描述 */
	public static final String descriptionKey = "data_description";
	public static final String descriptionTitleKey = "data_description_title";
	
	public static final String webviewTitleKey = "data_webview_title";
}
