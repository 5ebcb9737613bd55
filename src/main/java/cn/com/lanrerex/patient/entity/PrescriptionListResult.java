/*
 * Holds a list of DACFInfo prescriptions together with the ResultState of the request.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DACFInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 处方列表和请求状态。
 */
public class PrescriptionListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<DACFInfo> data;
	public ResultState state;
}
