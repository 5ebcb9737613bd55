/*
 * Holds a lab-sheet detail response: an ApiResult status plus a list of DAJYDDetail rows.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 检验单明细：状态和明细行。
 */
public class JydDetailResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<cn.com.lanrerex.patient.reflect.DAJYDDetail> items;
}
