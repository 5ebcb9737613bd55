/*
 * Plain serializable holder with public fields; any field that is not set stays null, including
 * items.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 疾病百科（或项目解读）详情：部位、编码、名称、内容类型和各段解读；失败时 error 非空。
 */
public class DiseaseWikiResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public String error;
	public String hbbw;
	public String jbbm;
	public String jbmc;
	public String jbnrlx;
	public List<ItemDescription> items;
}
