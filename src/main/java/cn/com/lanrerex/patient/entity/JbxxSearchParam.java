/*
 * Serializable search request with jbjgCode, jbjgName and a keyword.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class JbxxSearchParam implements Serializable{
	private static final long serialVersionUID = 93361332173275404L;
	public String jbjgCode;
	public String jbjgName;
	public String keyword;
	/**
	 * Defaults ask for page 1 with 30 entries per page unless the caller overrides them.
	 */
	public int pageIndex = 1;
	public int pageSize = 30;
	
	@Override
	public String toString() {
		return "JBXXSerachParam [JBJGBH=" + jbjgCode + ", JBJGMC="
				+ jbjgName + ", Keyword=" + keyword + ", PageIndex="
				+ pageIndex + ", PageSize=" + pageSize + "]";
	}
	
	
}
