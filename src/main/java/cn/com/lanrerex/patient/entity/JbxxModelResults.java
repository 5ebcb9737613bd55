/*
 * Holds one disease detail response: an ApiResult status and a SicknessInfoModel.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 疾病详情：状态和详情。
 */
public class JbxxModelResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public SicknessInfoModel detail;
}
