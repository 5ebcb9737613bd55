/*
 * Records one item's collection state as three public strings; isCollected is text rather than a
 * boolean, so callers must compare its value as a string.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BaikeCollectInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 信息编号 */
	public String infoId;
	/** 信息类别 */
	public String infoType;
	/** 是否收藏 */
	public String isCollected;

	@Override
	public String toString() {
		return "BaikeCollectInfo [XXBH=" + infoId + ", XXLB=" + infoType
				+ ", SFSC=" + isCollected + "]";
	}

}
