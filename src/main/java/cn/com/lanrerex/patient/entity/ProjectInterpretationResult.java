/*
 * Holds an examination item interpretation: error text, the xmmc string and a list of
 * ItemDescription sections.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体检项目解读：项目名称和各段解读；失败时 error 非空。
 */
public class ProjectInterpretationResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public String error;
	public String xmmc;
	public List<ItemDescription> items;
}
