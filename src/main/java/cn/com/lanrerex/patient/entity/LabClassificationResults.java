/*
 * Serializable response holding three lists of BK_JYJBFL, BK_JYJBXX and BK_JYKPLB entries,
 * together with an update time and an ApiResult status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.BK_JYJBFL;
import cn.com.lanrerex.patient.reflect.BK_JYJBXX;
import cn.com.lanrerex.patient.reflect.BK_JYKPLB;

import java.io.Serializable;
import java.util.List;

/**
 * 检查结果分类结果实体类
 */
public class LabClassificationResults implements Serializable {
	
	private static final long serialVersionUID = -4718659640574907419L;
	
	public List<BK_JYJBFL> classifyList;
	public List<BK_JYJBXX> infoList;
	public List<BK_JYKPLB> cardList;
	public String updateTime;
	public ApiResult status;
	
	@Override
	public String toString() {
		return "JYJBFLResults [bk_jyjbflList=" + classifyList + ", bk_jyjbxxList="
				+ infoList + ", bk_jykplbList=" + cardList
				+ ", GXSJ=" + updateTime + ", statusZ=" + status + "]";
	}

	/**
	 * Empties each list in place, skipping any that is null; updateTime and status keep their
	 * values and the list objects stay attached.
	 */
	public void clearAll(){
		if (classifyList!=null)
			classifyList.clear();
		if (infoList!=null)
			infoList.clear();
		if (cardList!=null)
			cardList.clear();
	}
	
}
