package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 录入报告模板：状态、项目模板和分类。
 */
public class RecdTemplateResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<CheckItemTemplate> itemList;
	public List<CheckCategory> categoryList;
}
