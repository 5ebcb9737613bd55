/*
 * Serializable response wrapping a single JYJBXX record with its ApiResult status; toString prints
 * both.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.JYJBXX;

import java.io.Serializable;

/**
 * 检查结果信息返回实体
 */
public class LabInfoResults implements Serializable {

	private static final long serialVersionUID = -670593300847161111L;
	
	public JYJBXX info;
	public ApiResult status;
	
	@Override
	public String toString() {
		return "JYJBXXResults [jyjbxx=" + info
				+ ", statusZ=" + status + "]";
	}
	
}
