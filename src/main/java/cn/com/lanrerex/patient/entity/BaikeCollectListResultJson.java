/*
 * Wraps a collection list with a success flag and an error message into one response object.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class BaikeCollectListResultJson implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 收藏列表 */
	public List<BaikeCollectList> baikeCollectList;
	/** 状态 */
	public boolean success;
	/** 错误信息 */
	public String error;

	@Override
	public String toString() {
		// The list prints through each element's own toString; a null list or error prints as
		// null.
		return "BaikeCollectListResultJson [baikeCollectList=" + baikeCollectList
				+ ", success=" + success + ", error=" + error + "]";
	}

}
