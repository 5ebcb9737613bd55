/*
 * Holds one organization's id, name and category as public strings; toString prints all three
 * under short labels.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BaikeOrganization implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 机构编号 */
	public String orgId;
	/** 机构名称 */
	public String orgName;
	/** 机构类别 */
	public String orgCategory;

	@Override
	public String toString() {
		return "BK_JBJG [JBJGBH=" + orgId + ", JBJGMC=" + orgName
				+ ", JBJGLB=" + orgCategory + "]";
	}

}
