/*
 * Describes one entry in a collection list as six public strings, so the time and the count stay
 * text and any parsing is left to callers.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BaikeCollectList implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 信息编号 */
	public String infoId;
	/** 收藏名称 */
	public String title;
	/** 百科信息类别 */
	public String infoCategory;
	/** 收藏类别 */
	public String collectCategory;
	/** 收藏时间 */
	public String collectTime;
	/** 收藏次数 */
	public String collectCount;

	@Override
	public String toString() {
		// Prints every field under short uppercase labels, in declaration order.
		return "BaikeCollectList [XXBH=" + infoId + ", Title=" + title
				+ ", BKXXLB=" + infoCategory + ", SCLB=" + collectCategory + ", SCSJ="
				+ collectTime + ", SCCS=" +collectCount +"]";
	}

}
