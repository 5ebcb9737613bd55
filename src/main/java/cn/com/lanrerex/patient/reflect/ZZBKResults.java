/*
 * Serializable reply pairing a list of BK_ZZXX items with a string and an ApiResult status.
 */
package cn.com.lanrerex.patient.reflect;

import cn.com.lanrerex.patient.entity.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;

/** 症状百科列表实体 **/
public class ZZBKResults implements Serializable {
	private static final long serialVersionUID = -7822612947128995646L;
	public ArrayList<BK_ZZXX> ZZXXList;
	public String GXSJ;
	public ApiResult status;

	/**
	 * Empties the list in place and keeps GXSJ and status; a null list is left as null.
	 */
	public void clear() {
		if (ZZXXList != null) {
			ZZXXList.clear();
		}
	}
}
