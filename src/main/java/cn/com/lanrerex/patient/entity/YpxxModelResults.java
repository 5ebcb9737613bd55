/*
 * Holds one drug detail response: an ApiResult status and a DrugDetailResult.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 药品详情：状态和详情。
 */
public class YpxxModelResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public DrugDetailResult detail;
}
