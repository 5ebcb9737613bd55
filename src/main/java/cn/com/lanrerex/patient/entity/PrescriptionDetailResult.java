/*
 * Holds prescription drug detail rows (DACFDetail) together with the ResultState of the request.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DACFDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 处方药品明细和请求状态。
 */
public class PrescriptionDetailResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<DACFDetail> data;
	public ResultState state;
}
