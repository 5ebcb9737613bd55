package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 检验单查询结果：状态和各医院的检验单。
 */
public class HospitalResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<cn.com.lanrerex.patient.reflect.DAJYDInfo> items;
}
