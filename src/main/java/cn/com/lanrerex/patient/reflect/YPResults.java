/*
 * Serializable reply pairing a list of BK_YDInfo items with an ApiResult status.
 */
package cn.com.lanrerex.patient.reflect;

import cn.com.lanrerex.patient.entity.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;

/*** 用药列表实体 */
public class YPResults implements Serializable {
	private static final long serialVersionUID = 7436579070755515154L;
	public ArrayList<BK_YDInfo> YDXXList;
	public ApiResult Status;
	
	@Override
	public String toString() {
		// The labels differ from the field names: YDXXList prints as "BK_YDInfo" and Status as
		// "ReturnInfo".
		return "YPResults [BK_YDInfo=" + YDXXList
				+ ",ReturnInfo=" + Status + "]";
	}

}
